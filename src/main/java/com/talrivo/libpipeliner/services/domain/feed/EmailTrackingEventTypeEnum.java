/*
 * Email tracking event kinds, each carrying a fixed integer code used to convert to and from int
 * form.
 */
package com.talrivo.libpipeliner.services.domain.feed;

import java.util.NoSuchElementException;

public enum EmailTrackingEventTypeEnum {
    Sent(0),
    Opened(1),
    Clicked(2);

    /**
     * Scans values() in order and matches the stored code, not the ordinal, so getItem(2) returns
     * Clicked, while getItem(3) or any negative number throws NoSuchElementException.
     */
    public static EmailTrackingEventTypeEnum getItem(int valueOfItem) {
        for (EmailTrackingEventTypeEnum etete : values()) {
            if (etete.getValue() == valueOfItem) {
                return etete;
            }
        }
        throw new NoSuchElementException("Enum EmailTrackingEventTypeEnum has no value corresponding to integer value " + valueOfItem);
    }

    EmailTrackingEventTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private int value;
}
