package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Record level share rule modes
 * */
public enum ShareModeEnum {
    /**
     * Record is shared with the owner only. Owner does not have the rule exclusion
     * */
    Standard(0),

    /**
     * Record is shared with the owner exclusive of rule exclusions
     * */
    Private(1),

    /**
     * Record is seen by all users in the application. All users have read-only access
     * */
    AllView(2),

    /**
     * Record is seen by all users in the application. All users have read/write access
     * */
    AllEdit(3),
    ;

    /**
     * Accepts codes 0 to 3. Standard is 0, so zero decodes to Standard rather than throwing, while
     * 4 or above throws NoSuchElementException.
     */
    public static ShareModeEnum getItem(int value){
        for (ShareModeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum ShareModeEnum has no value corresponding to integer value " + value);
    }

    ShareModeEnum(int value){
        this.value = value;
    }

    /**
     * Returns the code, e.g. AllEdit gives 3 and Standard gives 0.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
