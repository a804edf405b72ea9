/*
 * Shows a navigator or pipeline profile's target period in a period input. A change opens a lookup
 * screen for picking the period instead of saving a value directly. The content type decides both
 * where the period is read from and which lookup screen opens.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Forms.Inputs.FormPeriodInput;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;

public class ProfilePeriodFillStrategy extends ProfileFillStrategyBase {

    /**
     * Period from the last pull; it is left unchanged when the content is neither of the two
     * types.
     */
    ProfilePeriodValue value;

    @Override
    public void pullElementValue() {
        if (getContent() instanceof NavigatorProfileContent) {
            value = ((NavigatorProfileContent)getContent()).getTargetPeriod();
        } else if (getContent() instanceof PipelineProfileContent) {
            value = ((PipelineProfileContent)getContent()).getTargetPeriod();
        }

    }

    @Override
    protected void switchElementOnOff(boolean active) { }

    @Override
    public void fillElementValue() {
        // A null period leaves the input as it is.
        if (element instanceof FormPeriodInput && value != null) {
            ((FormPeriodInput)element).setPeriodValues(value.type, value.periodFrom, value.periodTo);
        }
    }

    @Override
    public void onElementValueChange() {
        super.onElementValueChange();

        // getModel() must not be null here; it is not checked before use.
        LookupScreenParams params = new LookupScreenParams(getModel().getScreen(), getModel().getEntityId(), null, getModel().curEntity());

        // The request id is the target-period screen's id for both lookup types.
        WindowManager.showLookupScreenWithCustomRequest(getContext(),
                getContent() instanceof NavigatorProfileContent ?
                        WindowManager.LookupScreenType.PROFILE_TARGET_PERIOD_SELECT :
                        WindowManager.LookupScreenType.PROFILE_PIPELINE_PERIOD_SELECT,
                params,
                WindowManager.LookupScreenType.PROFILE_TARGET_PERIOD_SELECT.getId());
    }


}
