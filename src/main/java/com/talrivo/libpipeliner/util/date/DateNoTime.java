package com.talrivo.libpipeliner.util.date;

import java.io.Serializable;

/**
 * A mutable year, month and day with no time of day or zone. Month is 1-based (January is 1),
 * unlike Calendar.MONTH. The constructor does no range checks.
 */
public class DateNoTime implements Serializable {
    public DateNoTime(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int year;
    public int month;
    public int day;
}
