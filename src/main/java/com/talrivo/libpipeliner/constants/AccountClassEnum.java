/*
 * Maps five account classes to the codes 1 through 5, with NoClass at 1 rather than 0. getItem(0)
 * therefore throws NoSuchElementException instead of returning NoClass.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AccountClassEnum {

    NoClass(1),
    ClassA(2),
    ClassB(3),
    ClassC(4),
    ClassD(5);

    private int value;

    public static AccountClassEnum getItem(int val) {
        for (AccountClassEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AccountClassEnum has no value corresponding to integer value " + val);
    }

    AccountClassEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
