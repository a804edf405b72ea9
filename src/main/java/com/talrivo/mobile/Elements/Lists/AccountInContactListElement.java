/*
 * Shows the accounts linked to a contact as a labelled list with an add button. The add button
 * opens an account lookup under the ACCOUNT_IN_CONTACT request code, and only results with that
 * code are accepted. Tapping a row in a read-only form opens the account's detail. In an editable
 * form it opens a job-position dialog instead; confirming the dialog writes the text to the item,
 * records the item as changed and redraws its row.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.AddressBookItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Dialogs.AddJobPositionDialog;
import com.talrivo.mobile.Elements.Lists.ListItems.AccountInContactItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.GetLang;

public class AccountInContactListElement extends EntityListElementBase {
	/**
	 * Holds the open job-position dialog so that a second tap while it is showing does not open
	 * another one.
	 */
	private AddJobPositionDialog dialog;
	
	public AccountInContactListElement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getLabelText() {
		return GetLang.strById(R.string.lng_entity_plural_Account_other);
	}

	@Override
	protected Class<AccountInContactItem> getItemClass() {
		return AccountInContactItem.class;
	}

	@Override
	protected String getButtonText() {
        return GetLang.strById(R.string.lng_account_add_button);
	}

	@Override
	protected WindowManager.LookupScreenType getScreen() {
		return WindowManager.LookupScreenType.LOOKUP_ACCOUNT_IN_CONTACT;
	}

	@Override
	protected void onItemClick(View view, CheckedItem item) {
        if (isInReadOnlyForm()) {
            openEntityDetail(item.getEntity());
        } else {
            showPopupOnItem(item);
        }
	}

    @Override
    protected void onAddButtonClick(View view) {
        // The lookup is built from the Contact class as source and Account as target, not from the
        // current entity instance.
        ScreenParams screenParams = getLookupParams(Contact.class, Account.class);
        WindowManager.showLookupScreenWithCustomRequest(
            getContext(),
            getScreen(),
            screenParams,
            BaseActivity.ACCOUNT_IN_CONTACT
        );
    }
	
	private void showPopupOnItem(CheckedItem tempItem){
		// Rows are assumed to be AddressBookItem; any other CheckedItem subclass makes this cast
		// throw ClassCastException.
		final AddressBookItem item = (AddressBookItem) tempItem;
		// A null item is ignored, and so is a tap while an earlier dialog is still showing.
		if (null != item && (null == dialog || !dialog.isShowing())) {
			dialog = new AddJobPositionDialog(getContext());
			dialog.setJobText(item.getJobPosition());
			dialog.setOnOkButtonListener(new AddJobPositionDialog.OnOkButtonListener() {
				@Override
				public void onOkListener(String jobPosition) {
					item.setJobPosition(jobPosition);
					// The change is recorded first and the row redrawn afterwards, so the new job
					// position is both kept with the form's changes and shown at once.
					addChangedItem(item);
					updateView(item);
				}
			});
			requestFocus();
			dialog.show();
		}
	}

	@Override
	protected boolean isButtonVisible() {
		return true;
	}

	@Override
	protected boolean isLabelVisible() {
		return true;
	}

	@Override
	protected boolean isRequestCodeAllowed(int requestCode) {
        // Only results coming back from this element's own lookup are handled; other request codes
        // are left for other handlers.
        return BaseActivity.ACCOUNT_IN_CONTACT == requestCode;
	}
}
