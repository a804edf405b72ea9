/*
 * Binds an on/off switch to the opportunity profile's show-opportunities-outside-target flag. The
 * flag is read on pull and written when the switch changes. Other previews only update the local
 * isSwitchOn.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileShowOpptiesOutTargetFillStrategy extends ProfileFillStrategyBase {

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        ProfileDetailModel model = getModel();
        if (model != null && model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            isSwitchOn = ((PipelineProfileContent)getContent()).showOpportunitiesOutsideTarget();
        }
    }
    @Override
    protected void switchElementOnOff(boolean visible) {
        isSwitchOn = visible;
        ProfileDetailModel model = getModel();
        if (model != null && model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            ((PipelineProfileContent)getContent()).showOpportunitiesOutsideTarget(isSwitchOn);
        }
    }

    /**
     * Does not call the base handler and only records that the tab has changes. The flag itself is
     * written in switchElementOnOff.
     */
    @Override
    public void onElementValueChange() {
        ProfileTabFragment.hasChanges = true;
    }
}
