/*
 * Shows a contact with every value inherited unchanged from the name sort binding.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Contact;

import com.talrivo.libpipeliner.entity.Contact;

public class ContactSortByOwner extends ContactSortByName {

    public ContactSortByOwner(Contact entity) {
        super(entity);
    }
}
