/*
 * Base strategy for a form element that has no data list of its own. setFieldData and
 * setValueStrategy store the field description and the fill strategy. initFill then copies the
 * field's calculated, editable, required, label and description settings onto the element and asks
 * the fill strategy to fill the value in non-internal mode. The getters expose the stored field
 * data and its model, and refreshData reports that nothing was reloaded.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.interfaces.EntityModel;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;

public class SimpleStrategy extends DataModelBase implements Strategy {
    protected FormFieldData fieldData;
    private FormElement element;
    private ElementFillStrategy fillStrategy;

    public SimpleStrategy(Context context) {
        super(context);
    }

    @Override
    public void initFill(FormElement element) throws SqliteSyncException {
        this.element = element;

        if (element != null) {
            // This only switches calculated on; a field that is not calculated leaves the
            // element's existing setting unchanged.
            if (fieldData != null && fieldData.isCalculated) element.setIsCalculated(true);

            element.setIsEditable(fieldData.isEditable);

            element.isRequired(fieldData.isRequired);

            // A null label or description leaves the element's current text as it is.
            if (fieldData != null && fieldData.label != null) element.setLabel(fieldData.label);
            if (fieldData != null && fieldData.description != null) element.setDescription(fieldData.description);


            // The value fill runs last, after the element's flags and texts are set.
            if (fillStrategy != null) {
                fillStrategy.fillValueWithInternalMode(false);
            }
        }
    }

    protected EntityModel getEntityModel() {
        // Returns null when there is no field data or the model is not an EntityModel, so callers
        // must check the result.
        if (fieldData != null && fieldData.entityModel instanceof EntityModel) {
            return (EntityModel) fieldData.entityModel;
        } else {
            return null;
        }
    }


    protected DataModelBase getDataModel() {
        return fieldData != null ? fieldData.entityModel : null;
    }


    @Override
    public FormFieldData getFieldData() {
        return fieldData;
    }

    @Override
    public ElementFillStrategy getValueStrategy() {
        return fillStrategy;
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
