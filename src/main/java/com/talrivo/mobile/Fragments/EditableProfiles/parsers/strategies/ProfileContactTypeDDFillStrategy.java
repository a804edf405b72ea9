/*
 * Shows and edits a contact profile's contact type in a drop-down, acting only when the model's
 * preview type is PREVIEW_CONTACT. Reading fills curValue and itemName from the content; saving
 * takes the drop-down selection, stores it and flags the profile tab as changed.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.entity.ContactType;
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileContactTypeDDFillStrategy extends ProfileDDFillStrategyBase {
	private ContactType curValue;

	@Override
	public String getStringValue() {
		ProfileDetailModel profileModel = getProfileModel();
		String result = "";
		if (profileModel != null && getContent() != null) {
			WindowManager.PreviewScreenType previewType = profileModel.getPreview();
			// Under another preview type curValue keeps its earlier value, which is still
			// returned.
			if (previewType == WindowManager.PreviewScreenType.PREVIEW_CONTACT) {
				curValue = ((ContactProfileContent)getContent()).getContactType();
			}
			result = (curValue != null) ? curValue.getId().uuid : "";
			itemName = (curValue != null) ? curValue.getName() : "";
		}
		return result;
	}

	@Override
	protected void saveTextValue(String newValue) {
		ProfileDetailModel profileModel = getProfileModel();
		if (profileModel != null && getContent() != null) {
			CheckedItem newEnumValue = ((DropDownFormElement)element).getSelectedItem();
			// Reads the choice from the element rather than newValue; a selection that is not an
			// EntityTypeItem becomes null.
			curValue = (newEnumValue instanceof EntityTypeItem) ? (ContactType)newEnumValue.getEntity() : null;
			itemName = (curValue != null) ? curValue.getName() : "";

			WindowManager.PreviewScreenType previewType = profileModel.getPreview();
			if (previewType == WindowManager.PreviewScreenType.PREVIEW_CONTACT) {
				((ContactProfileContent)getContent()).setContactType(curValue);
			}

		}
		// Set outside the check, so even a call that wrote nothing marks the tab changed.
		ProfileTabFragment.hasChanges = true;

	}

	/**
	 * Empty since the other two methods already set itemName.
	 */
	@Override
	protected void fillItemName() {

	}

}
