/*
 * Reads the period value of a task, calendar or feed profile, and on a change opens the
 * date-period lookup screen for the current profile.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.FeedProfileContent;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;

public class ProfileFilterPeriodFillStrategy extends ProfilePeriodFillStrategy {

	@Override
	public void pullElementValue() {
		ProfileDetailModel model = getModel();

		if (model != null && getContent() != null) {
			WindowManager.PreviewScreenType type = model.getPreview();

			// Task and calendar screens share ActivityProfileContent; feed screens use
			// FeedProfileContent, and other types leave value as it was.
			if (type == WindowManager.PreviewScreenType.PREVIEW_TASK || type == WindowManager.PreviewScreenType.PREVIEW_CALENDAR) {
				value = ((ActivityProfileContent) getContent()).getPeriodValue();
			} else if (type == WindowManager.PreviewScreenType.PREVIEW_FEED) {
				value = ((FeedProfileContent) getContent()).getPeriodValue();
			}
		}
	}

	@Override
	public void onElementValueChange() {
		ProfileTabFragment.hasChanges = true;
		// Passes the model's screen, entity id and current entity to the lookup screen; no period
		// is read back here.
		WindowManager.showLookupScreen(getContext(), WindowManager.LookupScreenType.PROFILE_DATE_PERIOD_SELECT,
				new LookupScreenParams(getModel().getScreen(), getModel().getEntityId(), null, getModel().curEntity()));
	}
}
