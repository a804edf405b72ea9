/*
 * Keeps an account class setting, a switch plus an integer value, in sync between a form element
 * and profile content for lead, opportunity and account previews. pullElementValue reads the
 * switch state and class value from the content into isSwitchOn and integerValue, and
 * fillElementValue then puts integerValue into an IntegerFormElement. onElementValueChange reads
 * the element's integer, maps it through AccountClassEnum.getItem and stores it, while
 * switchElementOnOff writes the switch state. Each step casts the content to the type matching the
 * preview and does nothing for other previews.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.IntegerFormElement;

public class ProfileAccountClassFillStrategy extends ProfileFillStrategyBase {

    /**
     * Cached value between pull and fill; it stays null until pullElementValue meets a supported
     * preview, and fillElementValue then sets that null.
     */
    private Integer integerValue;

    @Override
    public void pullElementValue() {
        super.pullElementValue();

        ProfileDetailModel model = getModel();
        // Without a model or content nothing is read and the previously cached values stay as they
        // are.
        if (model == null || getContent() == null) return;

        WindowManager.PreviewScreenType type = model.getPreview();
        if (type == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
            isSwitchOn = ((LeadProfileContent) getContent()).isIsAccountClassEnabled();
            integerValue = ((LeadProfileContent)getContent()).getAccountClass().getValue();
        } else if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            isSwitchOn = ((PipelineProfileContent) getContent()).isAccountClassOn();
            integerValue = ((PipelineProfileContent)getContent()).getAccountClass().getValue();
        } else if (type == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
            isSwitchOn = ((AccountProfileContent) getContent()).isIsAccountClassEnabled();
            integerValue = ((AccountProfileContent)getContent()).getAccountClass().getValue();
        }
    }

    @Override
    public void onElementValueChange() {
        super.onElementValueChange();

        // Only IntegerFormElement values are read; other element types leave the content
        // untouched.
        if (!(element instanceof IntegerFormElement) || getModel() == null) return;
        integerValue = ((IntegerFormElement)element).getIntegerValue();
        AccountClassEnum value = AccountClassEnum.getItem(integerValue);

        ProfileDetailModel model = getModel();
        if (model == null || getContent() == null) return;
        WindowManager.PreviewScreenType type = model.getPreview();
        if (type == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
            ((LeadProfileContent)getContent()).setAccountClass(value);
        } else if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            ((PipelineProfileContent)getContent()).setAccountClass(value);
        } else if (type == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
            ((AccountProfileContent)getContent()).setAccountClass(value);
        }
    }

    @Override
    protected void switchElementOnOff(boolean isSwitchOn) {
        // Stored before the model check, so the toggle is remembered even when there is no content
        // to write it to.
        this.isSwitchOn = isSwitchOn;

        ProfileDetailModel model = getModel();
        if (model == null || getContent() == null) return;
        WindowManager.PreviewScreenType type = model.getPreview();
        if (type == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
            ((LeadProfileContent) getContent()).setIsAccountClassEnabled(this.isSwitchOn);
        } else if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
            ((PipelineProfileContent) getContent()).setIsAccountClassOn(this.isSwitchOn);
        } else if (type == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
            ((AccountProfileContent) getContent()).setIsAccountClassEnabled(this.isSwitchOn);
        }
    }

    @Override
    public void fillElementValue() {
        // The base fill runs first, then the cached integer is set on the element.
        super.fillElementValue();

        if (element instanceof IntegerFormElement) {
            ((IntegerFormElement) element).setValue(integerValue);
        }
    }
}
