/*
 * Names the directions a relative period can take from the current one.
 */
package com.talrivo.libpipeliner.util.date;

public enum PeriodDirection {
    PeriodDirection_This,
    PeriodDirection_Next,
    PeriodDirection_Previous,
    PeriodDirection_After,
    PeriodDirection_Before
}
