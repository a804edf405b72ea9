/*
 * Serializable holder for a resolved period: date-only bounds plus the matching UTC instants. The
 * constructor stores the four references as given, with no checks.
 */
package com.talrivo.libpipeliner.util.date;

import java.io.Serializable;
import java.util.Date;

public class EffectivePeriod implements Serializable{
    public EffectivePeriod(DateNoTime from, DateNoTime to, Date fromUtc, Date toUtc)
    {
        this.from=from;
        this.to=to;
        this.fromUtc=fromUtc;
        this.toUtc=toUtc;
    }

    public DateNoTime from;
    public DateNoTime to;

    public Date fromUtc;
    public Date toUtc;

}
