/*
 * Binds a visibility-level dropdown to the entity model's ShareModeEnum. The shown value is the
 * level's ordinal as a string. A selection is parsed back to an integer, mapped through
 * ShareModeEnum.getItem and set on the model along with its wrapped watchers. Every change then
 * runs the after-save step keyed by the field's hardcoded custom name.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.text.TextUtils;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;

public class SharingRadioFillStrategy extends DropDownFillStrategy {

    public SharingRadioFillStrategy() {
        super();
    }

    /**
     * Empty override, so no item name is derived for this field.
     */
    @Override
    protected void fillItemName() {

        //Do nothing for this Strategy
    }

    @Override
    public void onElementValueChange() {
        if(fieldData != null && fieldData.entityModel instanceof EntityModelBase) {
            EntityModelBase dataModel = (EntityModelBase) fieldData.entityModel;
            if(element instanceof DropDownFormElement) {
                DropDownFormElement dropDownElement = (DropDownFormElement) element;
                String selectedId = dropDownElement.getSelectedItemID();
                Integer val = null;
                // An empty or non-numeric ID leaves val null, for example "abc" throws and is
                // swallowed, and the model's level stays as it was.
                if(!TextUtils.isEmpty(selectedId)) {
                    try {
                        val = Integer.parseInt(selectedId);
                    }
                    catch(Exception ignored) {}
                }
                if(val != null) {
                    dataModel.setVisibilityLevel(ShareModeEnum.getItem(val), null, dataModel.getWrappedWatchers());
                }
            }
        }
        // Runs even when the guards fail or no level was set.
        this.runAfterSave();
    }

    @Override
    public void runAfterSave() {
        // Needs fieldData to be non-null; unlike onElementValueChange this does not check it.
        this.runAfterSave(fieldData.hardcodedCustomName);
    }

    @Override
    public String getStringValue() {
        String value = null;
        if(fieldData != null && fieldData.entityModel instanceof EntityModelBase) {
            EntityModelBase dataModel = (EntityModelBase) fieldData.entityModel;
            // Returns null without an EntityModelBase; otherwise a level at ordinal 2 is returned
            // as "2".
            value = "" + dataModel.getVisibilityLevel().ordinal();
        }
        return value;
    }
}
