package com.talrivo.libpipeliner.profile;

import java.io.Serializable;

/**
 * <pre>Calendar preferences.</pre>
 */
public class CalendarViewSettings implements Serializable {
    /**
     * Stores both bounds as given; nothing checks that periodFrom is not after periodTo.
     */
    public CalendarViewSettings (long periodFrom, long periodTo)
    {
        this.periodFrom = periodFrom;
        this.periodTo = periodTo;
    }
    /**
     * <pre>The start date of the calendar period.</pre>
     */
    public long periodFrom;
    /**
     * <pre>The end date of the calendar period.</pre>
     */
    public long periodTo;
}
