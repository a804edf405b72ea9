/*
 * Filter comparison operators coded 0 to 18, with getItem mapping a code back to its constant.
 */
package com.talrivo.libpipeliner.profile.filter;

import java.util.NoSuchElementException;

/**
 * Codes follow declaration order, and each negated form sits right after its positive one, for
 * example Is 1 and IsNot 2, Between 9 and BetweenNot 10.
 */
public enum Operator {
    Nop(0),
    Is(1),
    IsNot(2),
    IsEmpty(3),
    IsNotEmpty(4),
    Less(5),
    LessEqual(6),
    More(7),
    MoreEqual(8),
    Between(9),
    BetweenNot(10),
    Contains(11),
    ContainsNot(12),
    Has(13),
    HasNot(14),
    Relative(15),
    RelativeNot(16),
    In(17),
    InNot(18);

    /**
     * getItem(11) returns Contains, while any code below 0 or above 18 throws
     * NoSuchElementException.
     */
    public static Operator getItem(final int val) {
        for (Operator item : Operator.values()) {
            if (item.getValue() == val) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum Operator has no value corresponding to integer value " + val);
    }

    private int value;

    Operator(final int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
