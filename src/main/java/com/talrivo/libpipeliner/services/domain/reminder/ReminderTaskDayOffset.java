package com.talrivo.libpipeliner.services.domain.reminder;

import java.util.NoSuchElementException;

/**
 * How many days before a task's due date its reminder fires. NoReminder (-1) is a marker, not a
 * day count.
 */
public enum ReminderTaskDayOffset {
    NoReminder(-1),
    SameAsDueDate(0),
    OneDayBefore(1),
    TwoDaysBefore(2),
    ThreeDaysBefore(3),
    OneWeekBefore(7);

    private int value;

    public static ReminderTaskDayOffset getItem(int value) {
        for (ReminderTaskDayOffset item : ReminderTaskDayOffset.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum ReminderTaskDayOffset has no value corresponding to integer value " + value);
    }

    ReminderTaskDayOffset(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
