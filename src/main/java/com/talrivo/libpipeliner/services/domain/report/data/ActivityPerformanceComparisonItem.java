/*
 * One point of an activity performance comparison: a date with two double values, original and
 * compare. The constructor sets them once, and they stay public mutable fields.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import java.io.Serializable;
import java.util.Date;

public class ActivityPerformanceComparisonItem implements Serializable {

    public Date date;
    public double originalValue;
    public double compareValue;

    public ActivityPerformanceComparisonItem(Date date,
                                             double originalValue,
                                             double compareValue) {
        this.date = date;
        this.originalValue = originalValue;
        this.compareValue = compareValue;
    }
}
