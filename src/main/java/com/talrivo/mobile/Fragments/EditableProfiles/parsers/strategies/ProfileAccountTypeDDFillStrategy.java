/*
 * Shows and edits the account type of a pipeline or account profile in a drop-down, choosing the
 * content class by the model's preview type. Reading fills curValue and itemName from the content;
 * saving takes the drop-down selection, stores it in the content and flags the profile tab as
 * changed.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.entity.AccountType;
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileAccountTypeDDFillStrategy extends ProfileDDFillStrategyBase {
	private AccountType curValue;

	@Override
	public String getStringValue() {
		ProfileDetailModel profileModel = getProfileModel();
		String result = "";
		if (profileModel != null && getContent() != null) {
			WindowManager.PreviewScreenType previewType = profileModel.getPreview();
			// For any other preview type curValue keeps its previous value, and that value is what
			// gets returned.
			if (previewType == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
				curValue = ((PipelineProfileContent)getContent()).getAccountType();
			}
			else if (previewType == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
				curValue = ((AccountProfileContent)getContent()).getAccountType();
			}
			// Returns the type's uuid, or an empty string when no type is set.
			result = (curValue != null) ? curValue.getId().uuid : "";
			itemName = (curValue != null) ? curValue.getName() : "";
		}
		return result;
	}

	@Override
	protected void saveTextValue(String newValue) {
		ProfileDetailModel profileModel = getProfileModel();
		if (profileModel != null && getContent() != null) {
			// newValue is not used; the selection is read from the element, which must be a
			// DropDownFormElement.
			CheckedItem newEnumValue = ((DropDownFormElement)element).getSelectedItem();
			// A selection that is not an EntityTypeItem clears the account type to null.
			curValue = (newEnumValue instanceof EntityTypeItem) ? (AccountType)newEnumValue.getEntity() : null;
			itemName = (curValue != null) ? curValue.getName() : "";

			WindowManager.PreviewScreenType previewType = profileModel.getPreview();
			if (previewType == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
				((PipelineProfileContent)getContent()).setAccountType(curValue);
			}
			else if (previewType == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
				((AccountProfileContent)getContent()).setAccountType(curValue);
			}
		}
		ProfileTabFragment.hasChanges = true;
	}

	/**
	 * Left empty because itemName is already set in getStringValue and saveTextValue.
	 */
	@Override
	protected void fillItemName() {

	}


}
