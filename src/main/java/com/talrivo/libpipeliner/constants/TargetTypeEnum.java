package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Target type
 */
public enum TargetTypeEnum {
    /**
     * The target will be created by currently authorized user
     */
    User(1),

    /**
     * The target group will be created for the specified set of users
     */
    GroupFromUser(2),

    /**
     * The target group will be created from the existing set of targets
     */
    GroupFromExisting(3),
    ;

    /**
     * Only codes 1 to 3 resolve. A zero or unknown code throws NoSuchElementException rather than
     * defaulting to User.
     */
    public static TargetTypeEnum getItem(int value){
        for (TargetTypeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum TargetTypeEnum has no value corresponding to integer value " + value);
    }

    TargetTypeEnum(int value){
        this.value = value;
    }

    /**
     * GroupFromExisting returns 3 while its ordinal is 2.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
