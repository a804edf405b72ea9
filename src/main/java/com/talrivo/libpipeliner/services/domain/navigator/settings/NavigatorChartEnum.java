/*
 * Navigator chart kinds, each with an integer code; NavigatorManagementSettings lists them in
 * graphOrder.
 */
package com.talrivo.libpipeliner.services.domain.navigator.settings;

import java.util.NoSuchElementException;

public enum NavigatorChartEnum {
    Target(0),
    Trend(1),
    Activities(2),
    Suggestions(3);

    /**
     * Matches the stored code by linear scan: getItem(0) gives Target, getItem(4) throws
     * NoSuchElementException.
     */
    public static NavigatorChartEnum getItem(int valueOfItem) {
        for (NavigatorChartEnum nce : values()) {
            if (nce.getValue() == valueOfItem) {
                return nce;
            }
        }
        throw new NoSuchElementException("Enum NavigatorChartEnum has no value corresponding to integer value " + valueOfItem);
    }

    NavigatorChartEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private int value;
}
