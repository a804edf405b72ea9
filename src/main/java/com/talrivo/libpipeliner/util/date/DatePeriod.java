/*
 * Lists the calendar spans a period can cover, from day through financial year.
 */
package com.talrivo.libpipeliner.util.date;

public enum DatePeriod {
    Period_Day,
    Period_Week,
    Period_Month,
    Period_Quarter,
    Period_Year,
    Period_FinancialYear
}
