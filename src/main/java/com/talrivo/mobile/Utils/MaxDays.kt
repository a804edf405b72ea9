package com.talrivo.mobile.Utils

import com.talrivo.libpipeliner.constants.DateMonthEnum

/** Function form of DateMonthEnum.maxDays. */
fun getMaxDays(month: DateMonthEnum): Int = month.maxDays
