/*
 * Choices for showing account matrix dates as days or months from today, with no integer codes.
 */
package com.talrivo.libpipeliner.profile.filter;

public enum AccountMatrixDateDisplayEnum {
    DaysFromToday,
    MonthsFromToday
}
