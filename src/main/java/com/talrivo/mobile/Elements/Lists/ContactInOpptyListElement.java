/*
 * Shows the contacts of the current opportunity, each with coloured sales roles, as a labelled
 * list. The add button opens a contact lookup for the current entity under
 * CONTACT_IN_OPPTY_REQUEST, and only that code is accepted back. In a read-only form a tap opens
 * the contact's detail. In an editable form it opens a checkbox dialog of the sales roles given to
 * setSalesRoles, preset to the contact's current roles; confirming it writes the checked roles to
 * the item, records the change and redraws the row.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.SalesRole;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.Adapters.Items.SalesRoleItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.ButtonBehavior;
import com.talrivo.mobile.Elements.Dialogs.CheckedItemsColoredDialog;
import com.talrivo.mobile.Elements.Lists.ListItems.ContactInOpptyItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class ContactInOpptyListElement extends EntityListElementBase {
	private CheckedItemsColoredDialog dialog;
	/**
	 * Sales roles offered in the dialog, wrapped as items; null until setSalesRoles is called.
	 */
	private List<SalesRoleItem> salesRoles;

	public ContactInOpptyListElement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void setSalesRoles(SalesRole[] roles) {
		// A new list is built and then swapped in; null roles give an empty list rather than null.
		List<SalesRoleItem> tmp = new ArrayList<SalesRoleItem>();
		if (null != roles) {
			for (SalesRole role : roles) {
				tmp.add(new SalesRoleItem(role));
			}
		}
		salesRoles = tmp;
	}

	@Override
	protected String getLabelText() {
		return GetLang.strById(R.string.lng_entity_plural_Contact_other);
	}

	@Override
	protected Class<ContactInOpptyItem> getItemClass() {
		return ContactInOpptyItem.class;
	}

	@Override
	protected String getButtonText() {
        return GetLang.strById(R.string.lng_contact_add_button);
	}

	@Override
	protected WindowManager.LookupScreenType getScreen() {
		return WindowManager.LookupScreenType.LOOKUP_CONTACT_IN_OPPTY;
	}

	@Override
	protected void onItemClick(View view, CheckedItem item) {

        if (isInReadOnlyForm()) {
            openEntityDetail(item.getEntity());
        } else {
            // Rows are assumed to be ContactItem; other item types make this cast throw
            // ClassCastException.
            showPopupOnItem((ContactItem) item);
        }
	}

	@Override
	protected void onAddButtonClick(View view) {
        // Without an entity model there is no current entity to build the lookup from, so nothing
        // opens.
        if (getEntityModel() != null) {
            ScreenParams screenParams = getLookupParams(getEntityModel().curEntity(), Contact.class);
            WindowManager.showLookupScreenWithCustomRequest(
                getContext(),
                getScreen(),
                screenParams,
                BaseActivity.CONTACT_IN_OPPTY_REQUEST
            );
        }
	}

	private void showPopupOnItem(final ContactItem item) {

		// A tap while the dialog is still showing is ignored, so only one dialog exists at a time.
		if (null != dialog && dialog.isShowing()) {
			return;
		}
		// The dialog is built on every tap from the current role list, so it reflects the latest
		// setSalesRoles call.
		dialog = new CheckedItemsColoredDialog(getContext(), getSalesRoles());
		dialog.setTitleText(GetLang.strById(R.string.lng_contact_default_add_sales_role));
		dialog.setButtonBehavior(new ButtonBehavior() {

			@Override
			public void onButtonClick() {
				// The checked roles replace the item's roles; the item is then recorded as changed
				// and its row redrawn.
				item.setColoredSalesRoles(dialog.getCheckedItems());
				addChangedItem(item);
				updateView(item);
			}
		});

		// The contact's current roles are pre-checked before the dialog is shown.
		dialog.updateCheckedState(item.getColoredSalesRoles());

		dialog.show();
	}

	private List<SalesRoleItem> getSalesRoles() {
		return salesRoles;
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
        return BaseActivity.CONTACT_IN_OPPTY_REQUEST == requestCode;
	}
}
