/*
 * Sets up the owner filter lookup. It supplies the title, the "all owners" switch text and the
 * empty-list image and text. It shows both the all-selected switch and the select-all checkbox. It
 * marks the logged-in user's row with a "current user" label and draws each row's avatar from the
 * item's photo bytes.
 */
package com.talrivo.mobile.Fragments.FilterFragments;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ItemWithPicture;
import com.talrivo.mobile.DataModels.Lookups.Filters.TabFilterLookupModel;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Fragments.BaseFragments.FilterLookupFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

abstract public class OwnershipLookupFragment<D extends TabFilterLookupModel> extends FilterLookupFragment<D> {
	@Override
	protected int getTitleResource() {
		return R.string.lng_owner;
	}

	@Override
	protected void setEntityName(TextView textView, CheckedItem checkedItem) {
		// The base class fills in the name first; the text is replaced only when this row's id
		// matches the logged-in client's uuid, so every other row keeps the base text.
		super.setEntityName(textView, checkedItem);
		Client loggedClient = getDataModel().getGm().getLoggedClient();
		if(checkedItem.getId().equals(loggedClient.getId().uuid)) {
			// The localized pattern receives the item's value as its only format argument.
			textView.setText(String.format(GetLang.strById(R.string.lng_filter_current_user), checkedItem.getValue()));
		}
	}

	@Override
	protected void setEntityPicture(AvatarPhoto avatarPhoto, CheckedItem<?> checkedItem) {
		// The cast requires every item in this lookup to be an ItemWithPicture; any other
		// CheckedItem throws ClassCastException here.
		byte[] bitmap = ((ItemWithPicture) checkedItem).getPhoto();
		avatarPhoto.fill(checkedItem.getEntity(), bitmap, 0, checkedItem.getValue());
	}

	@Override
	protected String getAllSelectedSwitchText() {
		return GetLang.strById(R.string.lng_detail_all_owners);
	}

	@Override
	protected boolean showAllSelectedSwitch() {
		return true;
	}

	@Override
	protected boolean showSelectAllCheckbox() {
		return true;
	}

	@Override
	protected Drawable getEmptyListDrawable() {
		return ContextCompat.getDrawable(getContext(), com.talrivo.mobile.R.drawable.icon_owner_emptyscreen_placeholder);
	}

	@Override
	protected String getEmptyListText() {
		return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Sharing));
	}
}
