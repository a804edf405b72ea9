package com.talrivo.mobile.Utils

import android.content.Context
import com.talrivo.mobile.R

/**
 * Module-internal, used by RecurrenceUtils; each constant maps to a localized label looked up
 * through GetLang.
 */
internal enum class RecurrenceRegenerate(private val strId: Int) {
    Won(R.string.lng_recurrence_won),
    Lost(R.string.lng_recurrence_lost),
    WonOrLost(R.string.lng_recurrence_lost_or_won),
    Completed(R.string.lng_recurrence_completed);

    fun getDescription(context: Context): String = GetLang.strById(strId)
}
