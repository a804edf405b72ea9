package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Visibility types for step checklist item
 * */
public enum StepChecklistVisibilityEnum {
    /**
     * SCL item will be shown in the list always
     * */
    Always(0),

    /**
     * SCL item will be shown in the list by condition
     * */
    Condition(1),
    ;

    /**
     * Always is code 0, so zero resolves to Always. Only 0 and 1 are accepted, and other integers
     * throw NoSuchElementException.
     */
    public static StepChecklistVisibilityEnum getItem(int value){
        for (StepChecklistVisibilityEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum StepChecklistVisibilityEnum has no value corresponding to integer value " + value);
    }

    StepChecklistVisibilityEnum(int value){
        this.value = value;
    }

    /**
     * Here the code equals the ordinal.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
