/*
 * Builds editable profile forms by turning a profile detail model into a list of form entities,
 * each pairing an element class with a data strategy. constructFormInternal turns off hardcoded
 * display, resets the nested map and stops when the model is not a ProfileDetailModel. Otherwise
 * the subclass fills elementList, then nested fields are added and post-construction hooks run.
 * getElement and its shortcuts wrap a label, strategy and custom name into field data. They link
 * that data to the strategy and its value strategy and register this parser there, so fill
 * strategies can reach the model and refresh the form.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers;

import android.content.Context;

import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropdownEnhanced;
import com.talrivo.mobile.Elements.Forms.Inputs.AutocompleteEnhWithCancel;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;
import com.talrivo.mobile.Elements.Forms.SwitchGroupElement;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormElementParser;
import com.talrivo.mobile.Utils.FormEntity;

import java.util.HashMap;

public abstract class ProfileParserBase extends FormElementParser {

    public ProfileParserBase(Context context) {
        super(context);
    }

    @Override
    public boolean constructFormInternal() {
        showHardcoded = false;
        nestedMap = new HashMap<>();
        // Returning false before fillElementsToList means no elements are built when the model is
        // missing or is not a profile model.
        if (getModel() == null) {
            return false;
        }
        fillElementsToList();
        addNestedFields();
        runAfterConstruct();
        return true;
    }

    protected void addNestedFields() {
    }

    protected abstract void fillElementsToList();

    protected FormEntity getSwitchGroupElement(String label, SimpleStrategy dataStrategy, String customName) {
        return getElement(SwitchGroupElement.class, label, dataStrategy, customName);
    }

    protected FormEntity getDDElement(String label, SimpleStrategy dataStrategy, String customName) {
        return getElement(FormDropdownEnhanced.class, label, dataStrategy, customName);
    }

    protected FormEntity getAutoComplete(String label, SimpleStrategy dataStrategy, String customName) {
        return getElement(AutocompleteEnhWithCancel.class, label, dataStrategy, customName);
    }

    /**
     * The FormEntity is built only after setAdditionalProps has linked the field data to the
     * strategy and value strategy, so the element sees a fully wired strategy.
     */
    protected FormEntity getElement(Class<? extends BaseElement> elementClass, String label, SimpleStrategy dataStrategy, String customName) {
        FormFieldData data = new FormFieldData();
        data.label = label;
        data.dataStrategy = dataStrategy;
        data.hardcodedCustomName = customName;
        setAdditionalProps(data);
        return new FormEntity(elementClass, data.dataStrategy);
    }

    private void setAdditionalProps(FormFieldData data) {
        // Every element starts editable; callers that need a read-only field change isEditable on
        // the returned entity's field data afterwards.
        data.isEditable = true;
        data.entityModel = model;
        // The global id is the custom name passed by the subclass, e.g. "ROLES" or "TARGET_TYPE",
        // which identifies each field.
        data.globalId = data.hardcodedCustomName;
        data.entityData = (AbstractEntity) entityModel.getEntityData();
        data.dataStrategy.setFieldData(data);
        data.dataStrategy.getValueStrategy().setData(data);
        data.dataStrategy.getValueStrategy().setParser(this);
    }

    protected ProfileDetailModel getModel() {
        // Any other model type yields null, which every caller here treats as nothing to build.
        return model instanceof ProfileDetailModel ? (ProfileDetailModel)model : null;
    }

    /**
     * @return false
     */
    @Override
    protected boolean elementsCleanupCondition() {
        return false;
    }

    @Override
    public FormTemplate getForm() {
        return null;
    }

    @Override
    public boolean isHasRecalcFields() {
        return false;
    }
}
