/*
 * Mutable, Serializable holder for a relative date setting: a count, period type, date period,
 * direction and global ID.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import com.talrivo.libpipeliner.util.date.DatePeriod
import com.talrivo.libpipeliner.util.date.PeriodDirection
import com.talrivo.libpipeliner.util.date.PeriodType
import java.io.Serializable

class RelativeDateValueSerializable: Serializable {
    /**
     * Starts at zero, with every other field null until set.
     */
    var count: Int = 0
    var type: PeriodType? = null
    var datePeriod: DatePeriod? = null
    var direction: PeriodDirection? = null
    var globalID: String? = null
}
