/*
 * The member and manager unit roles carry codes 1 and 2. getItem scans values() for the constant
 * with a matching code.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Role in unit
 */
public enum UnitRoleEnum {
    /**
     * Member of the unit
     */
    Member(1),

    /**
     * Manager of the unit
     */
    Manager(2),
    ;

    public static UnitRoleEnum getItem(int value){
        for (UnitRoleEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // Any other code, such as 0 or 3, throws NoSuchElementException here instead of returning
        // null.
        throw new NoSuchElementException("Enum UnitRoleEnum has no value corresponding to integer value " + value);
    }

    UnitRoleEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
