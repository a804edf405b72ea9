/*
 * Maps a profile's ranking setting to an integer form element and its on/off switch, on the lead
 * and opportunity previews only. pullElementValue reads the enabled flag and the ranking value
 * from the content into isSwitchOn and integerValue. fillElementValue shows that value multiplied
 * by 20. onElementValueChange divides the element's value by 20 and stores the matching
 * RankingEnum back. switchElementOnOff writes the enabled flag. Other previews are ignored.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.constants.RankingEnum;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.IntegerFormElement;

public class ProfileRankingFillStrategy extends ProfileFillStrategyBase {

    /**
     * Ranking in content units. The element shows it multiplied by 20.
     */
    private Integer integerValue;

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        ProfileDetailModel model = getModel();
        if (model != null && getContent() != null) {
            if (model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
                isSwitchOn = ((LeadProfileContent) getContent()).isIsRankingEnabled();
                integerValue = ((LeadProfileContent) getContent()).getRanking().getValue();
            } else if (model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
                isSwitchOn = ((PipelineProfileContent) getContent()).isRankingOn();
                integerValue = ((PipelineProfileContent) getContent()).getRanking().getValue();
            }
        }
    }

    @Override
    public void onElementValueChange() {
        super.onElementValueChange();
        if (element instanceof IntegerFormElement && getModel() != null) {
            // Integer division, so element values 60 and 70 both give 3, and that number is passed
            // to RankingEnum.getItem.
            integerValue = ((IntegerFormElement) element).getIntegerValue() / 20;
            RankingEnum value = RankingEnum.getItem(integerValue);

            ProfileDetailModel model = getModel();
            if (model != null && getContent() != null) {
                if (model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_LEAD)
                    ((LeadProfileContent) getContent()).setRanking(value);
                else if (model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_OPPTY)
                    ((PipelineProfileContent) getContent()).setRanking(value);
            }

        }
    }

    /**
     * Stores the switch state and writes it to the content's enabled flag. On other previews only
     * isSwitchOn changes.
     */
    @Override
    protected void switchElementOnOff(boolean visible) {
        isSwitchOn = visible;
        ProfileDetailModel model = getModel();
        if (model != null && getContent() != null) {
            if (model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_LEAD)
                ((LeadProfileContent) getContent()).setIsRankingEnabled(isSwitchOn);
            else if (model.getPreview() == WindowManager.PreviewScreenType.PREVIEW_OPPTY)
                ((PipelineProfileContent) getContent()).setIsRankingOn(isSwitchOn);
        }
    }

    @Override
    public void fillElementValue() {
        super.fillElementValue();
        if (element instanceof IntegerFormElement) {
            IntegerFormElement numberElement = (IntegerFormElement) this.element;
            // Scales the value back up, so a ranking of 3 is shown as 60. integerValue must
            // already be set, normally by pullElementValue.
            numberElement.setValue(integerValue * 20);
        }
    }
}
