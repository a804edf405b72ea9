/*
 * Shows a contact exactly as the name sort binding does, inheriting every value.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Contact;

import com.talrivo.libpipeliner.entity.Contact;

public class ContactSortBySalesUnit extends ContactSortByName {

    public ContactSortBySalesUnit(Contact entity) {
        super(entity);
    }
}
