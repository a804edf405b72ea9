/*
 * Subscription classifications carry codes 0 to 6, each equal to the constant's declaration
 * position. getItem returns the constant holding the given code.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum SubscriptionClassification {
    Unknown(0),
    Standard(1),
    Trial(2),
    Partner(3),
    Testing(4),
    Internal(5),
    Freemium(6),
    ;

    public static SubscriptionClassification getItem(int value) {
        for (SubscriptionClassification item : values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        // Only 0 to 6 resolve and other ints throw here, while an unset 0 resolves to Unknown
        // rather than failing.
        throw new NoSuchElementException("Enum SubscriptionClassification has no value corresponding to integer value " + value);
    }

    SubscriptionClassification(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private int value;
}
