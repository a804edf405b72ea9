/*
 * Syncs a multi-select of activity statuses with activity profile content for task and calendar
 * previews. getValuesToCheck turns the content's statuses into their numeric values as strings so
 * matching items show as checked. onElementValueChange maps each checked EnumItem's ordinal back
 * through ActivityStatusEnum.getItem and stores the list. Switch toggles are ignored.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.constants.ActivityStatusEnum;
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EnumItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.MultiSelectElement;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;
import com.talrivo.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivityStatusFillStrategy extends ProfileMultiSelectFillStrategy {

    @Override
    protected void switchElementOnOff(boolean isSwitchOn) {}

    @Override
    protected List<String> getValuesToCheck()  {
        // Returns an empty list, not null, when there is no model or content or the preview is of
        // another type.
        final List<String> statuses = new ArrayList<>();
        ProfileDetailModel model = getModel();
        if (model == null || getContent() == null) return statuses;
        WindowManager.PreviewScreenType pst = model.getPreview();
        if (pst == WindowManager.PreviewScreenType.PREVIEW_TASK || pst == WindowManager.PreviewScreenType.PREVIEW_CALENDAR) {
            ActivityStatusEnum[] activityStatuses = ((ActivityProfileContent) getContent()).getActivityStatuses();
            for(ActivityStatusEnum as : activityStatuses){
                // A status whose value is 2 becomes the string "2".
                statuses.add("" + as.getValue());
            }
        }
        return statuses;
    }

    @Override
    public void onElementValueChange() {
        // Set before any checks, so a change on any element counts as an edit even if nothing is
        // stored.
        ProfileTabFragment.hasChanges = true;
        if (element instanceof MultiSelectElement && getModel() != null) {
            List<CheckedItem> chequeditems = ((MultiSelectElement) element).getValues();
            List<ActivityStatusEnum> values = new ArrayList<>();
            for (CheckedItem item : chequeditems) {
                // Items that are not EnumItem are skipped; with nothing checked an empty list is
                // stored.
                if (item instanceof EnumItem) {
                    ActivityStatusEnum value = ActivityStatusEnum.getItem(((EnumItem) item).getOrdinal());
                    values.add(value);
                }
            }
            ProfileDetailModel model = getModel();
            if (model == null || getContent() == null) return;
            WindowManager.PreviewScreenType pst = model.getPreview();
            if (pst == WindowManager.PreviewScreenType.PREVIEW_TASK || pst == WindowManager.PreviewScreenType.PREVIEW_CALENDAR) {
                ((ActivityProfileContent)getContent()).setActivityStatuses(values);
            }
        }
    }

    @Override
    public int getEmptyHintResource() {
        return R.string.lng_filter_no_status;
    }
}
