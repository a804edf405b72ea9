/*
 * Reads and writes the account name of lead and opportunity profile content as text. Reading gives
 * an empty string when the model or content is missing or the preview is of another type. Saving
 * writes to the matching content type.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileAccountNameFillStrategy extends ProfileTextFillStrategyBase {

    @Override
    public String getStringValue()  {
        ProfileDetailModel model = getModel();
        if (model == null || getModel().getContent() == null) return "";
        WindowManager.PreviewScreenType pst = model.getPreview();
        if (pst == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
            return ((LeadProfileContent)getModel().getContent()).getAccountName();
        } else if (pst == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            return ((PipelineProfileContent)getModel().getContent()).getAccountName();
        }
        // Previews other than lead and opportunity read as an empty name.
        return "";
    }

    @Override
    protected void saveTextValue(String name) {
        ProfileDetailModel model = getModel();
        if (model == null || getModel().getContent() == null) return;
        WindowManager.PreviewScreenType pst = model.getPreview();
        if (pst == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
            ((LeadProfileContent)getModel().getContent()).setAccountName(name);
        } else if (pst == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            ((PipelineProfileContent)getModel().getContent()).setAccountName(name);
        }
        // Set whenever a model and content exist, even for previews where no name was stored.
        ProfileTabFragment.hasChanges = true;
    }
}
