package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Codes follow declaration order, from Draft (1) to Finished (4).
 */
public enum TargetStatusEnum {
    /**
     * Move targets to draft
     */
    Draft(1),

    /**
     * Move targets to Not started
     */
    NotStarted(2),

    /**
     * Move targets to In progress
     */
    InProgress(3),

    /**
     * Move targets to Finished
     */
    Finished(4),
    ;

    /**
     * Codes outside 1 to 4, including 0, throw NoSuchElementException.
     */
    public static TargetStatusEnum getItem(int value){
        for (TargetStatusEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum TargetStatusEnum has no value corresponding to integer value " + value);
    }

    TargetStatusEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
