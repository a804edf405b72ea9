package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/*
* Actor types which are included in rules
* */
public enum ShareActorEnum {
    /**
     * Record unassigned to any user
     * */
    Unassigned(0),

    /**
     * The owner of the record
     * */
    Owner(1),

    /**
     * Editor of the record
     * */
    Editor(2),

    /**
     * Watcher of the record
     * */
    Watcher(3),

    /**
     * Unit that is associated with a share rule
     * */
    Unit(4),
    ;

    /**
     * Codes 0 to 4 resolve. Unassigned is 0, so a zero code is valid, while 5 or a negative code
     * throws.
     */
    public static ShareActorEnum getItem(int value){
        for (ShareActorEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum ShareActorEnum has no value corresponding to integer value " + value);
    }

    ShareActorEnum(int value){
        this.value = value;
    }

    /**
     * Codes match ordinals here, but the code is what getItem reverses.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
