/*
 * Turns one form field configuration into a FormFieldData through fixed steps in extractData.
 * fillMainData resolves the metadata, ids and api name; parseRawData copies the label, description
 * and flags from the configuration; parseOther sets the calculated flag from the metadata; and
 * getStrategy attaches the data strategy. Subclasses override single steps and write to the shared
 * fieldData field, which persists between calls unless it is replaced with setFieldData.
 */
package com.talrivo.mobile.Fragments.EditForm.Extractor;

import android.content.Context;

import com.talrivo.libpipeliner.forms.FieldOnForm;
import com.talrivo.libpipeliner.metadata.field.CompositeMetadata;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldMetadata;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;
import com.talrivo.mobile.Utils.GetLang;

public class DefaultFieldDataExtractor implements FieldExtractor {
    Context context;
    FormFieldData fieldData;

    public DefaultFieldDataExtractor(Context context) {
        this.context = context;
    }

    @Override
    public FormFieldData extractData(FieldOnForm fieldConfig) {
        // The object is reused when one was given through setFieldData or made by an earlier call,
        // so a second call without setFieldData overwrites and returns the same instance.
        if (fieldData == null)
            fieldData = new FormFieldData();

        // Must run first, because parseOther reads the metadata set here.
        fillMainData(fieldConfig);

        parseRawData(fieldConfig);

        parseOther();

        fieldData.dataStrategy = getStrategy();

        return fieldData;
    }

    protected void fillMainData(FieldOnForm field) {
        this.fieldData.fieldOrAssociationOrComposite = field.getFieldAssociationComposite();

        this.fieldData.globalId = fieldData.fieldOrAssociationOrComposite.getGlobalId();
        this.fieldData.apiName = fieldData.fieldOrAssociationOrComposite.getApiName();
        fieldData.retrieveCompositeGlobalIds();
    }

    protected Strategy getStrategy() {
        return new SimpleStrategy(context);
    }

    protected void parseRawData(FieldOnForm fieldConfig) {
        fieldData.label = getLabel(fieldConfig);
        fieldData.description = fieldConfig.getDescription();
        fieldData.valueLabel = fieldConfig.getCheckboxLabel();
        fieldData.isEditable = !fieldConfig.isReadOnly();
        fieldData.isRequired = fieldConfig.isRequired();
    }

    public static String getTranslatedLabel(FieldOnForm fieldConfig) {
        // When the configuration asks for translation, the preceding label is looked up by name
        // through GetLang with the lng_field_ prefix; otherwise it is shown as configured.
        return fieldConfig.isTranslatePrecedingLabel() ? GetLang.strByName("lng_field_", fieldConfig.getPrecedingLabel()) : fieldConfig.getPrecedingLabel();
    }

    protected String getLabel(FieldOnForm fieldConfig) {
        return DefaultFieldDataExtractor.getTranslatedLabel(fieldConfig);
    }

    private void parseOther() {
        // If the metadata is neither a field nor a composite, isCalculated keeps whatever value
        // the object already held.
        FieldMetadata fieldMetadata = fieldData.fieldOrAssociationOrComposite;

        ExtendedFieldMetadata extendedField = fieldMetadata.asField();

        if (extendedField != null) {
            fieldData.isCalculated = extendedField.isCalculatedField();
        } else {
            CompositeMetadata composite = fieldMetadata.asComposite();

            if (composite != null) {
                fieldData.isCalculated = composite.isCompositeCalculated();
            }
        }
    }

    @Override
    public void setFieldData(FormFieldData fieldData) {
        this.fieldData = fieldData;
    }
}
