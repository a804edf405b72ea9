/*
 * Serializable period setting made of a PeriodType plus from and to dates, passed to and returned
 * by the period accessors of the activity and feed profile contents.
 */
package com.talrivo.libpipeliner.profile.editing;

import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.io.Serializable;

public class ProfilePeriodValue implements Serializable {
    public PeriodType type;
    public DateNoTime periodFrom;
    public DateNoTime periodTo;

    public ProfilePeriodValue(PeriodType _type, DateNoTime _periodFrom, DateNoTime _periodTo) {
        type = _type;
        periodFrom = _periodFrom;
        periodTo = _periodTo;
    }
}
