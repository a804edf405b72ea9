/*
 * Narrows the days-in-step fill logic to the days-in-queue field of lead profiles. The inherited
 * saveTextValue parses the selection into curValue and then calls the saveCurValue override here.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.constants.DaysInStepEnum;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;

public class ProfileDaysInQueueDDFillStrategy extends ProfileDaysInStepDDFillStrategy {
	@Override
	protected DaysInStepEnum getCurValue() {
		ProfileDetailModel model = getProfileModel();
		if (model != null && getContent() != null) {
			WindowManager.PreviewScreenType type = model.getPreview();
			if (type == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
				return ((LeadProfileContent) getContent()).getDaysInQueue();
			} else {
				return null;
			}
		}
		return null;
	}

	@Override
	protected void saveCurValue() {
		ProfileDetailModel model = getProfileModel();
		if (model != null && model.getContent() != null && getContent() != null) {
			WindowManager.PreviewScreenType type = model.getPreview();
			if (type == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
				((LeadProfileContent) getContent()).setDaysInQueue(curValue);
			}
		}
	}
}
