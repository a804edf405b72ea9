/*
 * Enum of six account sections whose integer codes 0 to 5 match their declaration order;
 * AccountVoyagerSettings keeps a list of them.
 */
package com.talrivo.libpipeliner.services.domain.voyager.account;

import java.util.NoSuchElementException;

public enum AccountVoyagerPart {
    ProfitAnalysis(0),
    ClosedDeals(1),
    MostPotentional(2),
    MostActive(3),
    TopProfitableCities(4),
    Arena(5);

    /**
     * Scans values() for a matching code, so 4 yields TopProfitableCities, while 6 or -1 throws
     * NoSuchElementException.
     */
    public static AccountVoyagerPart getItem(int value) {
        for (AccountVoyagerPart item : AccountVoyagerPart.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum AccountVoyagerPart has no value corresponding to integer value " + value);
    }

    private int value;

    private AccountVoyagerPart(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
