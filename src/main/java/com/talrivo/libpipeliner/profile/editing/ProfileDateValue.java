/*
 * Holds one date operand of a rule as an isToday flag beside a fixed DateNoTime, both public and
 * mutable.
 */
package com.talrivo.libpipeliner.profile.editing;

import com.talrivo.libpipeliner.util.date.DateNoTime;

import java.io.Serializable;

public class ProfileDateValue implements Serializable {
    public boolean isToday;
    public DateNoTime date;

    public ProfileDateValue(boolean _isToday, DateNoTime _date) {
        isToday = _isToday;
        date = _date;
    }
}
