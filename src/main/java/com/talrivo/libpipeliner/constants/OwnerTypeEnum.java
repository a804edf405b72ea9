/*
 * Maps the integer codes 0, 1 and 2 to the three owner choices and back again.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum OwnerTypeEnum {
    WhoDidAction(0),
    WhoIsOwner(1),
    Custom(2);

    private int value;

    /**
     * Scans values() in order and throws NoSuchElementException for any code that has no constant.
     */
    public static OwnerTypeEnum getItem(int value){
        for (OwnerTypeEnum ote : values()){
            if (ote.getValue() == value){
                return ote;
            }
        }
        throw new NoSuchElementException("Enum OwnerTypeEnum has no value corresponding to integer value " + value);
    }

    OwnerTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
