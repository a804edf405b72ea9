/*
 * Binds the opportunity value text to PipelineProfileContent on the opportunity preview only. On
 * other screens it reads "" and saving leaves the content alone, though the tab is still marked
 * changed.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileOpptyValueFillStrategy extends ProfileTextFillStrategyBase {

    @Override
    public String getStringValue() {
        ProfileDetailModel model = getModel();

        if (model != null && model.getContent() != null) {
            WindowManager.PreviewScreenType screenType = model.getPreview();
            if (screenType == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
                // A null value from the content is returned as is.
                return ((PipelineProfileContent) getContent()).getOpportunityValue();
            }
        }
        return "";
    }

    @Override
    protected void saveTextValue(String value) {
        // Stored before the screen check, so the strategy keeps the typed text even when no
        // content is written.
        stringValue = value;

        ProfileDetailModel model = getModel();

        if (model != null && model.getContent() != null) {
            WindowManager.PreviewScreenType screenType = model.getPreview();
            if (screenType == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
                ((PipelineProfileContent) getContent()).setOpportunityValue(stringValue);
            }
        }

        ProfileTabFragment.hasChanges = true;
    }
}
