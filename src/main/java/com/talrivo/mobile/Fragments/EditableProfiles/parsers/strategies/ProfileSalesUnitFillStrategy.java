/*
 * Writes the dropdown's sales units back to the profile content after each change. When the
 * element reports a changed item, the units of every other item in the dropdown are collected.
 * That list goes to the setSalesUnits of the content type that matches the current preview. The
 * changed item is then cleared on the element.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.util.Log;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.RelationElement;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;

import java.util.ArrayList;
import java.util.List;

public class ProfileSalesUnitFillStrategy extends ProfileFillStrategyBase {

    /**
     * Rebuilds the whole sales unit list on each change instead of adding or removing a single
     * unit.
     */
    @Override
    public void onElementValueChange() {
        super.onElementValueChange();
        ProfileDetailModel model = getModel();
        if (element instanceof RelationElement && model != null) {
            Log.i("SalesUnitFillStrategy", "onElementValueChange");
            RelationElement refreshElement = (RelationElement) element;
            CheckedItem checkedItem = refreshElement.getChangedItem();
            if (checkedItem != null) {
                if (getContent() != null && fieldData != null) {
                    // Nothing is written unless the data strategy is a DropDownStrategyBase.
                    if (fieldData.dataStrategy instanceof DropDownStrategyBase) {
                        String curItemId = checkedItem.getId();
                        DropDownStrategyBase dataStrategy = (DropDownStrategyBase) getFieldData().dataStrategy;
                        List<CheckedItem> items = dataStrategy.getItems();
                        List<SalesUnit> salesUnits = new ArrayList<>();
                        for (CheckedItem item : items) {
                            DisplayableItem entity = item.getEntity();
                            // Every SalesUnit item whose id differs from the changed one is kept,
                            // whatever its checked state. Example: items U1, U2 and U3 with U2
                            // changed give [U1, U3].
                            if (entity instanceof SalesUnit && !item.getId().equals(curItemId)) {
                                salesUnits.add((SalesUnit) entity);
                            }
                        }
                        // Task and calendar previews share the activity content. Any other preview
                        // writes nothing.
                        WindowManager.PreviewScreenType screenType = model.getPreview();
                        if (screenType == WindowManager.PreviewScreenType.PREVIEW_LEAD)
                            ((LeadProfileContent) getContent()).setSalesUnits(salesUnits);
                        else if (screenType == WindowManager.PreviewScreenType.PREVIEW_OPPTY)
                            ((PipelineProfileContent) getContent()).setSalesUnits(salesUnits);
                        else if (screenType == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT)
                            ((AccountProfileContent) getContent()).setSalesUnits(salesUnits);
                        else if (screenType == WindowManager.PreviewScreenType.PREVIEW_CONTACT)
                            ((ContactProfileContent) getContent()).setSalesUnits(salesUnits);
                        else if (screenType == WindowManager.PreviewScreenType.PREVIEW_TASK || screenType == WindowManager.PreviewScreenType.PREVIEW_CALENDAR)
                            ((ActivityProfileContent) getContent()).setSalesUnits(salesUnits);
                        else if (screenType == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN)
                            ((NavigatorProfileContent) getContent()).setSalesUnits(salesUnits);
                    }
                }
                // Cleared whenever an item was reported, even if the content or field data was
                // missing and nothing was written.
                refreshElement.clearChangedItem();
            }
        }
    }
}
