/*
 * Reads and writes the contact name on a profile's content through the screen type the model
 * reports. Lead screens use LeadProfileContent and opportunity screens use PipelineProfileContent;
 * every other screen type reads as an empty string and writes nothing.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileContactNameFillStrategy extends ProfileTextFillStrategyBase {
	@Override
	public String getStringValue() {
		ProfileDetailModel model = getModel();

		if (model != null && model.getContent() != null) {

			WindowManager.PreviewScreenType type = model.getPreview();

			// The cast is picked from the preview type, so the content object must be of the class
			// matching that type, or a ClassCastException follows.
			if (type == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
				return ((LeadProfileContent) getModel().getContent()).getContactName();
			} else if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
				return ((PipelineProfileContent) getModel().getContent()).getContactName();
			}
		}

		return "";
	}

	@Override
	protected void saveTextValue(String value) {
		ProfileDetailModel model = getModel();

		if (model != null && model.getContent() != null) {
			WindowManager.PreviewScreenType type = model.getPreview();

			if (type == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
				((LeadProfileContent) getModel().getContent()).setContactName(value);
			} else if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
				((PipelineProfileContent) getModel().getContent()).setContactName(value);
			}

			// The change flag is set whenever model and content exist, even on a screen type where
			// nothing was written.
			ProfileTabFragment.hasChanges = true;
		}
	}
}
