/*
 * Extracts form data for one part of a contact-name composite field, picked by curField, which
 * defaults to "title" and is changed with setCurField before extractData. The base extractor's
 * step order is kept, while this class replaces the metadata lookup, the label and the
 * description.
 */
package com.talrivo.mobile.Fragments.EditForm.Extractor;

import android.content.Context;

import com.talrivo.libpipeliner.forms.FieldOnForm;
import com.talrivo.libpipeliner.metadata.field.CompositeMetadata;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldOrAssociation;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.mobile.Utils.GetLang;

public class ContactNameExtractor extends DefaultFieldDataExtractor {
    private String curField = "title";

    public ContactNameExtractor(Context context) {
        super(context);
    }

    @Override
    protected void fillMainData(FieldOnForm field) {
        FieldMetadata fieldAssoc = field.getFieldAssociationComposite();
        fieldData.fieldOrAssociationOrComposite = fieldAssoc;

        // Looks up the part whose api name equals curField. When it is absent, the global id stays
        // null and the api name becomes an empty string, while the metadata is still the whole
        // composite.
        ExtendedFieldOrAssociation extFiledAssoc = getFieldFromComposite(fieldAssoc.asComposite());
        fieldData.globalId = extFiledAssoc != null ? extFiledAssoc.getGlobalId() : null;
        fieldData.apiName = extFiledAssoc != null ? extFiledAssoc.getApiName() : "";

        fieldData.globalId = extFiledAssoc != null ? extFiledAssoc.getGlobalId() : null;

        // Only the last-name part gets the composite's own global id as its custom name.
        if (curField.equals("last_name")) {
            fieldData.hardcodedCustomName = fieldAssoc.getGlobalId();
        }
    }

    private ExtendedFieldOrAssociation getFieldFromComposite(CompositeMetadata composite) {
        return composite.getPartWithApiName(curField);
    }

    @Override
    protected String getLabel(FieldOnForm field) {
        return GetLang.strByName("lng_field_", curField);
    }

    @Override
    protected void parseRawData(FieldOnForm fieldConfig) {
        super.parseRawData(fieldConfig);
        // Only the title part keeps the configured description; every other part gets null.
        fieldData.description = curField.equals("title") ? fieldConfig.getDescription() : null;
    }

    public void setCurField(String curField) {
        this.curField = curField;
    }
}
