/*
 * Contact-specific address book card that supplies the localized title and show-all button text
 * and takes each row's secondary texts from the contact's coloured sales roles. It reports Contact
 * as the target class for every item, and the base class uses that class to choose circular
 * photos.
 */
package com.talrivo.mobile.Elements.Details.Overview.CardView;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class ContactsCardView extends AddressBookCardView {
    public ContactsCardView(Context context) {
        super(context);
    }

    public ContactsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ContactsCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected String getCardTitle(int itemsSize) {
        // The item count is passed as the format argument of the localized title string.
        return GetLang.strById(R.string.lng_number_of_contacts, itemsSize);
    }

    @Override
    protected String getCardButtonText() {
        // Joins two localized strings with a single space and lowercases the plural entity name so
        // it reads as part of the sentence.
        return String.format("%s %s", GetLang.strById(R.string.lng_profiles_show_all), GetLang.strById(R.string.lng_entity_plural_Contact_other).toLowerCase());
    }

    @Override
    protected List<? extends CheckedItemColored> getSecondaryTexts(CheckedItem item) {
        // Assumes every item is a ContactItem; any other CheckedItem fails the cast.
        return ((ContactItem)item).getColoredSalesRoles();
    }

    @Override
    protected Class getTargetEntityClass(CheckedItem checkedItem) {
        return Contact.class;
    }
}
