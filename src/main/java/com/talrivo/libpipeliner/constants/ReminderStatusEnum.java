/*
 * Reminder statuses map to codes 0 to 2 and back. getItem compares each constant's getValue with
 * the argument and returns the first match.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ReminderStatusEnum {
    /**
     * Reminder is snoozed
     * */
    Snoozed(0),

    /**
     * Reminder is scheduled
     * */
    Scheduled(1),

    /**
     * Reminder was dismissed
     * */
    Dismissed(2),
    ;

    public static ReminderStatusEnum getItem(int value){
        for (ReminderStatusEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // Codes outside 0 to 2 reach this throw. Because Snoozed holds 0, an int left at its
        // default resolves to Snoozed, not to an error.
        throw new NoSuchElementException("Enum ReminderStatusEnum has no value corresponding to integer value " + value);
    }

    ReminderStatusEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
