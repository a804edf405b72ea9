/*
 * Maps each automation hub item to a fixed integer code and back.
 */
package com.talrivo.libpipeliner.services.domain;

import java.util.NoSuchElementException;

public enum AutomationHubItem {
    BccEmail(15),
    ContactNameAutocapitalization(39),
    AdvancedPermissions(75),
    CallingAndMessaging(66),
    LocationTracking(93),
    ;

    /**
     * Runs a linear search over values(). For example, getItem(66) returns CallingAndMessaging,
     * while getItem(0) throws NoSuchElementException rather than returning null.
     */
    public static AutomationHubItem getItem(int value) {
        for (AutomationHubItem item: AutomationHubItem.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }

        throw new NoSuchElementException("Enum AutomationHubItem has no value corresponding to integer value " + value);
    }

    AutomationHubItem(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private int value;
}
