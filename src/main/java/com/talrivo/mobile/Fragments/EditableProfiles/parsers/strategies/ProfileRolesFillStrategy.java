/*
 * Links a multi-select dropdown of visibility options to flags on the profile content, matching
 * each item by its id. Three ids map to setters available on any ProfileContent. SHOW_UNASSIGNED
 * maps to a lead flag on the lead preview, or to a task flag on the task and calendar previews.
 * pullElementValue copies the flags onto the items' checked states, and onElementValueChange
 * writes back only the item the element reports as changed. There is no switch, so isSwitchOn is
 * forced on and switchElementOnOff does nothing.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.util.Log;

import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Forms.RelationElement;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;

import java.util.List;

public class ProfileRolesFillStrategy extends ProfileFillStrategyBase {

    @Override
    protected void switchElementOnOff(boolean visible) {
        // Тут нічого не потрібно
    }

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        // Set before the model check, so the element counts as switched on even without a model.
        isSwitchOn = true;
        if (getModel() == null) return;
        // The field's data strategy must be a DropDownStrategyBase. Items whose ids are not listed
        // below keep their checked state.
        List<CheckedItem> dropDownItems = ((DropDownStrategyBase) fieldData.dataStrategy).getItems();
        ProfileContent model = getContent();
        for (int i = 0; i < dropDownItems.size(); i++) {
            CheckedItem item = dropDownItems.get(i);
            WindowManager.PreviewScreenType screenType;
            switch (item.getId()) {
                case "SHOW_MY_ITEMS":
                    item.setIsChecked(model.showMyItems());
                    break;
                case "SHOW_MY_UNITS":
                    item.setIsChecked(model.showManagingUnitItems());
                    break;
                case "SHOW_MY_TEAM":
                    item.setIsChecked(model.showMySharedItems());
                    break;
                // On previews other than lead, task or calendar this item keeps its current state.
                case "SHOW_UNASSIGNED":
                    screenType = getModel().getPreview();
                    if (screenType == WindowManager.PreviewScreenType.PREVIEW_LEAD)
                        item.setIsChecked(((LeadProfileContent) model).isShowUnassignedLeads());
                    else if (screenType == WindowManager.PreviewScreenType.PREVIEW_TASK || screenType == WindowManager.PreviewScreenType.PREVIEW_CALENDAR) {
                        item.setIsChecked(((ActivityProfileContent) model).showUnassignedTasks());
                    }
                    break;
            }
        }
    }

    @Override
    public void onElementValueChange() {
        super.onElementValueChange();
        if (element instanceof RelationElement && getModel() != null) {
            Log.i("SalesUnitFillStrategy", "onElementValueChange");
            RelationElement refreshElement = (RelationElement) element;
            CheckedItem checkedItem = refreshElement.getChangedItem();
            // Only the reported item is written. All other flags in the content are left as they
            // are.
            if (checkedItem != null) {
                String id = checkedItem.getId();
                boolean value = checkedItem.isChecked();
                ProfileContent model = getContent();
                WindowManager.PreviewScreenType screenType;
                switch (id) {
                    case "SHOW_MY_ITEMS":
                        model.setShowMyItems(value);
                        break;
                    case "SHOW_MY_UNITS":
                        model.setShowManagingUnitItems(value);
                        break;
                    case "SHOW_MY_TEAM":
                        model.setShowMySharedItems(value);
                        break;
                    // Same per-preview split as in pullElementValue. On other previews the change
                    // is dropped.
                    case "SHOW_UNASSIGNED":
                        screenType = getModel().getPreview();
                        if (screenType == WindowManager.PreviewScreenType.PREVIEW_LEAD)
                            ((LeadProfileContent) model).setShowUnassignedLeads(value);
                        else if (screenType == WindowManager.PreviewScreenType.PREVIEW_TASK || screenType == WindowManager.PreviewScreenType.PREVIEW_CALENDAR)
                            ((ActivityProfileContent) model).setShowUnassignedTasks(value);

                        break;
                }
            }
        }
    }
}
