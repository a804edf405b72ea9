/*
 * Holds the contact-side main measure, a single closed-deals indicator; it is Serializable and is
 * the input to ContactVoyagerArenaClient.create.
 */
package com.talrivo.libpipeliner.services.domain.voyager.contact;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;

import java.io.Serializable;

public class ContactVoyagerResultPart implements Serializable {
    public VoyagerIndicator closedDeals;

    public ContactVoyagerResultPart(VoyagerIndicator closedDeals) {
        this.closedDeals = closedDeals;
    }
}
