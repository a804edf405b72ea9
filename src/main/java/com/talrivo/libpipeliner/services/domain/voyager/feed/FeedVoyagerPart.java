/*
 * Maps each feed part to a fixed integer code and back, so part selections can be passed as plain
 * numbers.
 */
package com.talrivo.libpipeliner.services.domain.voyager.feed;

import java.util.NoSuchElementException;

public enum FeedVoyagerPart {
    ProductivityAnalysis(0),
    Arena(1);

    private int value;

    /**
     * Scans both constants in turn; a code with no match, such as 2, throws NoSuchElementException
     * rather than returning null.
     */
    public static FeedVoyagerPart getItem(int value) {
        for (FeedVoyagerPart voyagerPart : FeedVoyagerPart.values()) {
            if (voyagerPart.getValue() == value) {
                return voyagerPart;
            }
        }
        throw new NoSuchElementException("Enum FeedVoyagerPart has no value corresponding to integer value " + value);
    }

    FeedVoyagerPart(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
