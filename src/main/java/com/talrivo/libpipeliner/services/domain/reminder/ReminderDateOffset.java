/*
 * Pairs each reminder offset with its integer code. getValue gives the code, and getItem maps a
 * code back by scanning values() in declaration order, so getItem(3600) returns OneHour while a
 * code with no constant, such as 120, throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.services.domain.reminder;

import java.util.NoSuchElementException;

/**
 * How long before an appointment starts its reminder fires, in seconds. NoReminder (-1) is a
 * marker, not a time.
 */
public enum ReminderDateOffset {
    NoReminder(-1),
    AtStart(0),
    FiveMinutes(5*60),
    TenMinutes(10*60),
    FifteenMinutes(15*60),
    ThirtyMinutes(30*60),
    OneHour(60*60),
    TwoHours(2*60*60),
    OneDay(24*60*60),
    /**
     * 2*24*60*60 = 172800 seconds.
     */
    TwoDays(2*24*60*60),
    OneWeek(7*24*60*60);

    private int value;

    public static ReminderDateOffset getItem(int value) {
        for (ReminderDateOffset item : ReminderDateOffset.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum ReminderDateOffset has no value corresponding to integer value " + value);
    }

    ReminderDateOffset(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
