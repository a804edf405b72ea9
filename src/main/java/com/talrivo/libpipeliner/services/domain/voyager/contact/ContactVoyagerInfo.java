/*
 * Ties the inherited opportunity value and count to one Contact, the element type of both
 * closedDealsList and potentialValueList.
 */
package com.talrivo.libpipeliner.services.domain.voyager.contact;

import com.talrivo.libpipeliner.entity.Contact;

public class ContactVoyagerInfo extends BaseContactVoyagerInfo {
    public Contact contact;

    public ContactVoyagerInfo(double opportunityValue, int opportunityCount, Contact contact) {
        super(opportunityValue, opportunityCount);
        this.contact = contact;
    }
}
