/*
 * Configures the shared Voyager screen for calendar data, and jumps the main calendar to a chosen
 * day. showCalendarWithDay converts the day to a date, stores it as a static scroll target on
 * CalendarFragment, marks the main fragment for refresh and hides this overlay.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.Activities.MainActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Voyager.VoyagerCalendarDataModel
import com.talrivo.mobile.Fragments.Calendar.CalendarFragment
import com.talrivo.mobile.Fragments.Calendar.CalendarScrollTo
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils

class VoyagerCalendarFragment : VoyagerFragment<VoyagerCalendarDataModel>() {

    override fun getModelClass() = VoyagerCalendarDataModel::class.java

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_menu_calendar)

    override val settingsScreen get() = WindowManager.LookupScreenType.VOYAGER_CALENDAR_SETTINGS_FORM

    override fun showCalendarWithDay(day: DateNoTime) {
        // Does nothing when the host is not a MainActivity.
        val mainActivity = lifecycleActivity as? MainActivity ?: return
        val date = TimeUtils.getDateFromDateNoTime(day)
        CalendarFragment.TODO_staticScrollTo = CalendarScrollTo(lastVisible = date)
        refreshMainFragment = true
        mainActivity.hideOverlayFragment(true)
    }

}
