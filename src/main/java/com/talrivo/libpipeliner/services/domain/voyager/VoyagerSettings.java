/*
 * Serializable pair of a PeriodType and an int count, both public and mutable;
 * AccountVoyagerSettings extends it with a list of parts.
 */
package com.talrivo.libpipeliner.services.domain.voyager;

import com.talrivo.libpipeliner.util.date.PeriodType;

import java.io.Serializable;

public class VoyagerSettings implements Serializable {
    public PeriodType period;
    public int countShowed;

    public VoyagerSettings(PeriodType period, int countShowed) {
        this.period = period;
        this.countShowed = countShowed;
    }
}
