/*
 * Binds the entity-type drop-down to the type field of whichever profile content the screen type
 * selects. Contact screens use the contact type, lead screens the lead type, and both opportunity
 * and account screens an account type. Reading returns the type's uuid as the selected id and sets
 * itemName at the same time. Saving takes the entity behind the selected item, casts it to the
 * type class that screen expects and writes it back, then flags the profile as changed.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.entity.AccountType;
import com.talrivo.libpipeliner.entity.ContactType;
import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EntityTypeItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileEntityTypeDDFillStrategy extends ProfileDDFillStrategyBase {
	/**
	 * Kept as the common base type so one field can hold contact, lead or account types.
	 */
	private BaseEntityType curValue;

	@Override
	public String getStringValue() {
		ProfileDetailModel model = getProfileModel();

		if (model != null && getContent() != null) {
			WindowManager.PreviewScreenType type = model.getPreview();
			if (type == WindowManager.PreviewScreenType.PREVIEW_CONTACT) {
				this.curValue = ((ContactProfileContent) getContent()).getContactType();
			} else if (type == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
				this.curValue = ((LeadProfileContent) getContent()).getLeadType();
			} else if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
				this.curValue = ((PipelineProfileContent) getContent()).getAccountType();
			} else if (type == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
				this.curValue = ((AccountProfileContent) getContent()).getAccountType();
			}

			// The uuid is the item id the drop-down matches on; with no current type both the id
			// and the name are empty.
			String id = curValue != null ? curValue.getId().uuid : "";
			itemName = curValue != null ? curValue.getName() : "";

			return id;
		}

		return "";
	}

	@Override
	protected void saveTextValue(String value) {
		ProfileDetailModel model = getProfileModel();

		if (model != null && getContent() != null) {
			CheckedItem selectedItem = ((DropDownFormElement) element).getSelectedItem();
			// Any selected item that is not an EntityTypeItem, or no selection at all, clears the
			// value to null, which each setter below then receives.
			curValue = selectedItem instanceof EntityTypeItem ? (BaseEntityType) selectedItem.getEntity() : null;
			itemName = curValue != null ? curValue.getName() : "";

			WindowManager.PreviewScreenType type = model.getPreview();

			// Each branch casts to the concrete type class, so the selected entity must match the
			// screen, or a ClassCastException is thrown.
			if (type == WindowManager.PreviewScreenType.PREVIEW_CONTACT) {
				((ContactProfileContent) getContent()).setContactType((ContactType) curValue);
			} else if (type == WindowManager.PreviewScreenType.PREVIEW_LEAD) {
				((LeadProfileContent) getContent()).setLeadType((LeadType) curValue);
			} else if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
				((PipelineProfileContent) getContent()).setAccountType((AccountType) curValue);
			} else if (type == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
				((AccountProfileContent) getContent()).setAccountType((AccountType) curValue);
			}
		}

		// Set outside the null check, so the flag is raised even when no model or content was
		// there to write to.
		ProfileTabFragment.hasChanges = true;
	}

	/**
	 * Left empty because the two methods above already set itemName.
	 */
	@Override
	protected void fillItemName() {
	}
}
