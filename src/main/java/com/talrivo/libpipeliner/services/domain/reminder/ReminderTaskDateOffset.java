package com.talrivo.libpipeliner.services.domain.reminder;

import java.util.NoSuchElementException;

/**
 * Time of day at which a task reminder fires, in seconds after midnight; for example Nine is
 * 9*3600 = 32400. NoReminder (-1) is a marker, not a time.
 */
public enum ReminderTaskDateOffset {
    NoReminder(-1),
    Seven(7*60*60),
    Eight(8*60*60),
    Nine(9*60*60),
    Ten(10*60*60),
    Twelve(12*60*60),
    Fourteen(14*60*60),
    Sixteen(16*60*60),
    Eighteen(18*60*60),
    Twenty(20*60*60);

    private int value;

    public static ReminderTaskDateOffset getItem(int value) {
        for (ReminderTaskDateOffset item : ReminderTaskDateOffset.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum ReminderTaskDateOffset has no value corresponding to integer value " + value);
    }

    ReminderTaskDateOffset(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
