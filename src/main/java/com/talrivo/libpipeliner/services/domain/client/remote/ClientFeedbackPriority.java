/*
 * Maps feedback priorities to the ints 1 through 4 for ClientManager.sendSupportRequest, and
 * resolves an int back to its constant.
 */
package com.talrivo.libpipeliner.services.domain.client.remote;

import java.util.NoSuchElementException;

public enum ClientFeedbackPriority {
    Low(1),
    Normal(2),
    High(3),
    Urgent(4);

    private int value;

    /**
     * Walks values() in order; getItem(3) returns High, while 0 or 5 throws NoSuchElementException
     * because the range is only 1 to 4.
     */
    public static ClientFeedbackPriority getItem(int value) {
        for (ClientFeedbackPriority item : ClientFeedbackPriority.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum ClientFeedbackPriority has no value corresponding to integer value " + value);
    }

    ClientFeedbackPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
