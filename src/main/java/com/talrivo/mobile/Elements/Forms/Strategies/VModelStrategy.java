/*
 * Connects a form element to a view model V. The constructor stores the model and installs
 * NoNeValueStrategy as the default fill strategy. initFill applies the field's calculated,
 * editable, required, label and description settings, runs the fill strategy, and then hands the
 * model to the element through VModelView. The strategy supplies no Context and reloads no data.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.mobile.DataModels.Common.VModel;
import com.talrivo.mobile.DataModels.Common.VModelView;
import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.NoNeValueStrategy;

public class VModelStrategy<V extends VModel> implements Strategy {

    /**
     * Fixed at construction, with no setter to replace it; every element bound by initFill
     * receives this same reference.
     */
    private V vmodel;

    protected FormFieldData fieldData;

    private ElementFillStrategy fillStrategy;

    public VModelStrategy(V vmodel) {
        this.vmodel = vmodel;
        // Every instance starts with NoNeValueStrategy, and a later setValueStrategy call replaces
        // it.
        setValueStrategy(new NoNeValueStrategy());
    }

    @Override
    public void initFill(FormElement form) throws SqliteSyncException {
        if (form != null) {
            if (fieldData != null && fieldData.isCalculated) form.setIsCalculated(true);

            form.setIsEditable(fieldData.isEditable);

            form.isRequired(fieldData.isRequired);

            if (fieldData != null && fieldData.label != null) form.setLabel(fieldData.label);
            if (fieldData != null && fieldData.description != null)
                form.setDescription(fieldData.description);


            if (fillStrategy != null) {
                fillStrategy.fillValueWithInternalMode(false);
            }
        }
        // Binding happens after the value fill and runs even for a null form, in which case it
        // simply returns false.
        bondVModelAndVModelView(form);
    }

    /**
     * Binds the vModel to the given FormElement(which implements VModelView)
     * @param form - an object that has(implements) vModel
     * @return - returns true in case if bond complete, false if form is null
     */
    public boolean bondVModelAndVModelView(FormElement form){
        // The element must implement VModelView; any other non-null FormElement makes this cast
        // throw ClassCastException.
        VModelView vModelView = (VModelView) form;

        if(vModelView != null){
            vModelView.setVModel(vmodel);
            return true;
        }
        return false;
    }


    protected EntityModel getEntityModel() {
        if (fieldData != null && fieldData.entityModel instanceof EntityModel) {
            return (EntityModel) fieldData.entityModel;
        } else {
            return null;
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public FormFieldData getFieldData() {
        return fieldData;
    }

    @Override
    public ElementFillStrategy getValueStrategy() {
        return fillStrategy;
    }

    public V getVmodel(){
        return  vmodel;
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void setFieldData(FormFieldData fieldData) {
        this.fieldData = fieldData;
    }

    @Override
    public void setValueStrategy(ElementFillStrategy fillStrategy) {
        this.fillStrategy = fillStrategy;
    }
}
