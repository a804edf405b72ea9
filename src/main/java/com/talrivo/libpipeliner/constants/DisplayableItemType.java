/*
 * Codes four item kinds as 1 to 4 and resolves a code back to its constant.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Task is 1 here but 5 in BaseEntityTypeEnum, and Appointment is 2 here but 6 there, so codes from
 * the two enums are not interchangeable even though Opportunity is 4 in both.
 */
public enum DisplayableItemType {
    Task(1),
    Appointment(2),
    Message(3),
    Opportunity(4);

    private int value;

    public static DisplayableItemType getItem(int v) {
        for (DisplayableItemType e : DisplayableItemType.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum DisplayableItemType has no value corresponding to integer value " + v);
    }

    DisplayableItemType(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
