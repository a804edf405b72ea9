/*
 * Serializable year-and-month pair with public, mutable fields and no range checks on either
 * value.
 */
package com.talrivo.libpipeliner.util.date;

import java.io.Serializable;

public class DateMonth implements Serializable {
    public DateMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int year;
    public int month;
}
