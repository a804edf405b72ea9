/*
 * Reads and writes the name of a lead, opportunity, account or contact profile, chosen by the
 * preview screen type. Reading and saving use the same mapping from screen type to content class,
 * so a name read from one content type is written back to that type. Saving always marks the
 * profile tab as changed.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileNameFillStrategy extends ProfileTextFillStrategyBase {

    @Override
    public String getStringValue() {
        // Starts as "" and stays so when the model or content is missing or the preview is none of
        // the four types; a getter may still return null.
        ProfileDetailModel model = getModel();
        String value = "";

        if (model != null && model.getContent() != null) {
            WindowManager.PreviewScreenType screenType = model.getPreview();
            // Each cast assumes the content class matches the preview type; a mismatch throws
            // ClassCastException.
            if (screenType == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
                value = ((LeadProfileContent)getModel().getContent()).getLeadName();
            } else if (screenType == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
                value = ((PipelineProfileContent)getModel().getContent()).getOpportunityName();
            } else if (screenType == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
                value = ((AccountProfileContent) getModel().getContent()).getAccountName();
            } else if (screenType == WindowManager.PreviewScreenType.PREVIEW_CONTACT) {
                value = ((ContactProfileContent) getModel().getContent()).getContactName();
            }
        }
        return value;
    }

    @Override
    protected void saveTextValue(String value) {
        ProfileDetailModel model = getModel();

        if (model != null && model.getContent() != null) {
            WindowManager.PreviewScreenType screenType = model.getPreview();
            if (screenType == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
                ((LeadProfileContent) getModel().getContent()).setLeadName(value);
            } else if (screenType == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
                ((PipelineProfileContent) getModel().getContent()).setOpportunityName(value);
            } else if (screenType == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
                ((AccountProfileContent) getModel().getContent()).setAccountName(value);
            } else if (screenType == WindowManager.PreviewScreenType.PREVIEW_CONTACT) {
                ((ContactProfileContent) getModel().getContent()).setContactName(value);
            }
        }
        // Set even when nothing was written, for example on a preview type not listed above.
        ProfileTabFragment.hasChanges = true;
    }
}
