/*
 * Lists the contact analysis sections as enum constants with fixed integer codes 0 to 5; Arena is
 * 5 here, unlike 6 in CalendarVoyagerPart, so codes are not interchangeable between the two enums.
 */
package com.talrivo.libpipeliner.services.domain.voyager.contact;

import java.util.NoSuchElementException;

public enum ContactVoyagerPart {
    ProfitAnalysis(0),
    ClosedDeals(1),
    MostPotentional(2),
    MostActive(3),
    TopProfitableCities(4),
    Arena(5);

    private int value;

    /**
     * Linear scan by code: getItem(2) returns MostPotentional, while 6 or any other unlisted code
     * throws NoSuchElementException.
     */
    public static ContactVoyagerPart getItem(final int value) {
        for (ContactVoyagerPart item : ContactVoyagerPart.values()) {
            if (item.getValue() == value) {

                return item;
            }
        }
        throw new NoSuchElementException("Enum " + ContactVoyagerPart.class.getSimpleName() + " has no value corresponding to integer value " + value);
    }

    ContactVoyagerPart(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
