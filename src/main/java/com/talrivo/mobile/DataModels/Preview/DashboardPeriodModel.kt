/*
 * Defines how a dashboard model exposes its current period and saves a new one, either from a
 * picked list item or from a period type with optional bounds.
 */
package com.talrivo.mobile.DataModels.Preview

import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue
import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import java.util.Date

interface DashboardPeriodModel {
    val profilePeriodValue: ProfilePeriodValue
    fun getDatePeriods(): List<CheckedItemWithPhoto<*>>
    fun saveDatePeriod(item: CheckedItem<*>)
    fun saveDatePeriod(dateType: PeriodType, periodFrom: Date?, periodTo: Date?)
}
