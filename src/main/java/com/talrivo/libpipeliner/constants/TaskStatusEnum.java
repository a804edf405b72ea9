/*
 * Task statuses carry codes 1 to 5. getValue reads the stored code, and getItem compares the
 * argument against each constant in declaration order.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Task statuses
 */
public enum TaskStatusEnum {
    /**
     * Task has not started
     */
    NotStarted(1),

    /**
     * Task is in progress
     */
    InProgress(2),

    /**
     * Waiting on somebody else
     */
    Waiting(3),

    /**
     * Completed
     */
    Completed(4),

    /**
     * Deferred
     */
    Deferred(5),
    ;

    public static TaskStatusEnum getItem(int value){
        for (TaskStatusEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // Codes outside 1 to 5 throw. Since each code is unique, at most one constant can match,
        // so the search order does not change the result.
        throw new NoSuchElementException("Enum TaskStatusEnum has no value corresponding to integer value " + value);
    }

    TaskStatusEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
