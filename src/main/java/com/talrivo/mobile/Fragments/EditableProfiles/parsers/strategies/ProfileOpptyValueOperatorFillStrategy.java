/*
 * Binds the opportunity value's comparison operator between a dropdown and PipelineProfileContent.
 * getStringValue reads the operator from the content, caches it in curOperator and returns its
 * numeric value as text, matching the item ids that ProfileOpptyValueDDStrategy builds.
 * onElementValueChange converts the selected EnumItem's ordinal back to an Operator and writes it
 * to the content. curOperator links reading, naming and saving.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.util.Log;

import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EnumItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileOpptyValueOperatorFillStrategy extends ProfileDDFillStrategyBase {

    /**
     * Last operator read or selected; null until either happens.
     */
    private Operator curOperator;

    @Override
    public String getStringValue() {
        ProfileDetailModel model = getProfileModel();
        String value = "";

        if (model != null && getContent() != null) {
            WindowManager.PreviewScreenType screenType = model.getPreview();
            if (screenType == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
                curOperator = ((PipelineProfileContent) getContent()).getOpportunityValueOperator();
                // Formatted the same way as the dropdown's EnumItem ids, so the stored operator
                // selects its matching item.
                value = curOperator.getValue() + "";
            }
        }

        return value;
    }

    @Override
    public void onElementValueChange() {
        ProfileTabFragment.hasChanges = true;

        if (fieldData != null) {
            if (element instanceof DropDownFormElement) {
                Log.i("CurrencyFillStrategy", "onElementValueChange()");

                DropDownFormElement dropDownFormElement = (DropDownFormElement) element;
                CheckedItem item = dropDownFormElement.getSelectedItem();
                if (item instanceof EnumItem) {
                    try {
                        // If the conversion throws, curOperator keeps its earlier value and that
                        // operator is what gets saved.
                        curOperator = Operator.getItem(((EnumItem)item).getOrdinal());
                    }
                    catch (Exception e) {
                    }
                }

                // Refreshes itemName from curOperator before the operator is written.
                fillItemName();

                ProfileDetailModel model = getProfileModel();

                if (model != null && getContent() != null) {
                    WindowManager.PreviewScreenType screenType = model.getPreview();
                    if (screenType == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
                        ((PipelineProfileContent)getContent()).setOpportunityValueOperator(curOperator);
                    }
                }
            }
        }
    }

    @Override
    protected void fillItemName() {
        // Uses the enum constant's name, not the localized label; empty when no operator is set.
        itemName = curOperator != null ? curOperator.name() : "";
    }

}
