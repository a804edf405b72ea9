/*
 * These are the period types the feed period picker offers, in display order.
 */
package com.talrivo.mobile.Elements.Filter

import com.talrivo.libpipeliner.util.date.PeriodType

internal val feedPeriodTypes = arrayOf(
        PeriodType.All,
        PeriodType.PreviousMonth,
        PeriodType.CurrentMonth,
        PeriodType.WeekCurrent,
        PeriodType.Today
)
