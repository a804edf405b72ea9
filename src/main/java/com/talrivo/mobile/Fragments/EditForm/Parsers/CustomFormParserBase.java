/*
 * Base class for forms whose fields are built in code rather than from a template.
 * constructFormInternal starts a fresh nested map, takes the entity data from the model, and turns
 * off the show-all button. It then lets the subclass fill elementList through addElementsToList
 * and finishes with the shared runAfterConstruct. Each field goes through setAdditionalProps,
 * which connects its FormFieldData, its strategies and this parser.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Utils.FormEntity;

import java.util.HashMap;

public abstract class CustomFormParserBase extends FormElementParser {

    protected AbstractEntity entityData;

    public CustomFormParserBase(Context context) {
        super(context);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public boolean constructFormInternal() {
        // A new nested map is created on every build, so parent/child links from an earlier build
        // do not carry over.
        nestedMap = new HashMap<>();

        // entityModel must already be set through setModel with an entity-backed model; otherwise
        // this line throws a NullPointerException.
        entityData = (AbstractEntity) entityModel.getEntityData();

        // With showHardcoded false, showHardcodedFieldsOnly is false, so runAfterConstruct adds no
        // show-all button.
        showHardcoded = false;
        addElementsToList();

        runAfterConstruct();

        return true;
    }

    /**
     * fieldData.dataStrategy must already be set. The value strategy gets both the field data and
     * this parser, and entityData is copied from the current build.
     */
    public void setAdditionalProps(FormFieldData fieldData) {
        fieldData.entityData = entityData;
        fieldData.entityModel = model;
        fieldData.isEditable = true; //always True, because this is custom form
        fieldData.dataStrategy.setFieldData(fieldData);
        fieldData.dataStrategy.getValueStrategy().setData(fieldData);
        fieldData.dataStrategy.getValueStrategy().setParser(this);
    }

    protected FormEntity getField(Class<? extends BaseElement> element, FormFieldData fieldData) {
        setAdditionalProps(fieldData);
        return new FormEntity(element, fieldData.dataStrategy);
    }

    protected abstract void addElementsToList();

    @Override
    public boolean isHasRecalcFields() {
        return false;
    }
}
