/*
 * Builds the rows of the feed period picker and turns a pick into a ProfilePeriodValue for
 * subclasses to store. getDatePeriods maps feedPeriodTypes to checked rows keyed by each type's
 * numeric value and marks the row matching the current profile period. Both concrete
 * saveDatePeriod overloads end in the abstract one.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Context
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase
import com.talrivo.mobile.DataModels.Preview.DashboardPeriodModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.localization.GetLangKt.getPeriodType
import java.util.Date
import java.util.TimeZone

abstract class FilterFeedPeriodModel(context: Context) : EntityModelBase(context), DashboardPeriodModel {

    override fun getDatePeriods(): List<CheckedItemWithPhoto<*>> {
        val currentValue = profilePeriodValue
        return feedPeriodTypes.map { u ->
            CheckedItemWithPhoto<DisplayableItem>(
                    u.value.toString(),
                    getPeriodType(u),
                    u.value == currentValue.type.value,
                    R.drawable.icon_period_gray
            )
        }
    }

    override fun saveDatePeriod(item: CheckedItem<*>) {
        val dateType = PeriodType.getItem(item.id.toInt())!!
        saveDatePeriod(dateType, null, null)
    }

    /**
     * Only Custom keeps dates; for every other type, from and to stay null whatever dates were
     * passed.
     */
    override fun saveDatePeriod(dateType: PeriodType, periodFrom: Date?, periodTo: Date?) {
        var from: DateNoTime? = null
        var to: DateNoTime? = null
        if (dateType == PeriodType.Custom) {
            if (periodFrom != null) {
                // Each given date is trimmed in UTC and then converted to DateNoTime; a null bound
                // stays null.
                val tmp = TimeUtils.getDateWithoutMinutesSeconds(periodFrom, TimeZone.getTimeZone("UTC"))
                from = TimeUtils.getDateNoTimeFromDate(tmp)
            }
            if (periodTo != null) {
                val tmp = TimeUtils.getDateWithoutMinutesSeconds(periodTo, TimeZone.getTimeZone("UTC"))
                to = TimeUtils.getDateNoTimeFromDate(tmp)
            }
        }
        saveDatePeriod(ProfilePeriodValue(dateType, from, to))
    }

    abstract fun saveDatePeriod(value: ProfilePeriodValue)
}
