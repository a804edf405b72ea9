/*
 * Syncs a multi-select of activity types with activity profile content for task and calendar
 * previews. Checked values come from the content's types turned into string ids by Utility. On
 * change, the entities behind checked EntityTypeItems are stored as the new type list.
 * fillElementValue sets the empty hint before the base fill runs.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.entity.bases.ActivityType;
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.MultiSelect;
import com.talrivo.mobile.Elements.Forms.MultiSelectElement;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfileActivityTypeFillStrategy extends ProfileMultiSelectFillStrategy {

    @Override
    protected void switchElementOnOff(boolean isSwitchOn) {}

    @Override
    protected List<String> getValuesToCheck()  {
        ProfileDetailModel model = getModel();
        // Returns null rather than an empty list when there is no model or content or the preview
        // is of another type.
        if (model == null || getContent() == null) return null;
        WindowManager.PreviewScreenType pst = model.getPreview();
        if (pst == WindowManager.PreviewScreenType.PREVIEW_TASK || pst == WindowManager.PreviewScreenType.PREVIEW_CALENDAR){
            ActivityType[] types = ((ActivityProfileContent)getContent()).getActivityTypes();
            return Utility.transformListOfEntitiesToStringIds(Arrays.asList(types));
        }
        return null;
    }

    @Override
    public void fillElementValue() {
        // The hint is set before the base fill so it is in place when values are applied.
        if (element instanceof MultiSelect) {
            ((MultiSelect) element).setEmptyHintResourse(R.string.lng_filter_no_activity_type);
        }
        super.fillElementValue();
    }

    @Override
    public void onElementValueChange(){
        // Set before any checks, so every change event counts as an edit.
        ProfileTabFragment.hasChanges = true;
        if (element instanceof MultiSelectElement && getModel() != null) {
            List<CheckedItem> chequeditems = ((MultiSelectElement) element).getValues();
            List<ActivityType> values = new ArrayList<>();
            for (CheckedItem item : chequeditems) {
                if (item instanceof EntityTypeItem) {
                    // The entity is cast to ActivityType, so every EntityTypeItem here must wrap
                    // an activity type.
                    values.add((ActivityType) ((EntityTypeItem) item).getEntity());
                }
            }
            ProfileDetailModel model = getModel();
            if (model == null || getContent() == null) return;
            WindowManager.PreviewScreenType pst = model.getPreview();
            if (pst == WindowManager.PreviewScreenType.PREVIEW_TASK || pst == WindowManager.PreviewScreenType.PREVIEW_CALENDAR) {
                ((ActivityProfileContent)getContent()).setActivityTypes(values);
            }
        }
    }

    @Override
    public int getEmptyHintResource() {
        return R.string.lng_filter_no_activity_type;
    }
}
