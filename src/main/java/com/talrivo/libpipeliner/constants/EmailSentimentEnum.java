/*
 * Codes sentiment as 0 for Negative, 1 for Neutral and 2 for Positive, so the codes rise from
 * negative to positive.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EmailSentimentEnum {
    Negative(0),
    Neutral(1),
    Positive(2);

    private int value;

    /**
     * The codes equal the ordinals here, yet the lookup still compares getValue. A code of 3 or -1
     * throws NoSuchElementException.
     */
    public static EmailSentimentEnum getItem(int v) {
        for (EmailSentimentEnum e : EmailSentimentEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EmailSentimentEnum has no value corresponding to integer value " + v);
    }

    EmailSentimentEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
