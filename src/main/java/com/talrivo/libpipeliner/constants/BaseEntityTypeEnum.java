/*
 * Maps each entity kind to a fixed integer code and back: getValue gives the code, and getItem
 * finds the constant whose code matches.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum BaseEntityTypeEnum {
    Lead(1),
    Account(2),
    Contact(3),
    Opportunity(4),
    Task(5),
    Appointment(6),
    OpptyProductRelation(7),
    Project(8),
    Quote(9),
    OnlineForm(10),
    CustomEntity(11),
    Product(12);

    private int value;

    /**
     * Scans values() in declaration order, and the codes run from 1 to 12 without gaps. For
     * example, getItem(4) returns Opportunity, while 0 or 13 throws NoSuchElementException.
     */
    public static BaseEntityTypeEnum getItem(int v) {
        for (BaseEntityTypeEnum e : BaseEntityTypeEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum BaseEntityTypeEnum has no value corresponding to integer value " + v);
    }

    BaseEntityTypeEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
