/*
 * Labels a monthly relative day by passing the number as the argument of a localized string
 * resource.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

internal object MonthlyRelativeDayLabel : (Int) -> String {
    override fun invoke(input: Int): String =
        GetLang.strById(R.string.lng_recurrence_day_one, input)
}
