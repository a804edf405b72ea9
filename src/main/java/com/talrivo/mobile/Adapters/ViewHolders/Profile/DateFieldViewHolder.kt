/*
 * Binds date filter fields, passing the base class a plain date strategy, a relative-date strategy
 * and a date-range strategy. Relative values are edited through the inherited lookup-screen flow,
 * and the row is redrawn immediately afterward. Between values open a range date picker seeded
 * from the stored start and end dates. The picked pair is written back into the same rule value,
 * and then only that row is redrawn.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.view.ViewGroup

import com.borax12.materialdaterangepicker.date.DatePickerDialog
import com.talrivo.libpipeliner.profile.editing.ProfileRuleValue
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Field.DateFieldBox
import com.talrivo.mobile.Utils.Utility

import java.util.Calendar

class DateFieldViewHolder: FieldBoxViewHolder<DateFieldBox>  {

    /**
     * The three strategies fill the base parameters by position: plain value, relative value,
     * range value.
     */
    constructor(parent: ViewGroup): super(DateFieldBox::class.java, parent,
        ProfileValueStrategy.DateProfileRuleValueStrategy(),
        ProfileValueStrategy.DateDynamicProfileRuleValueStrategy(),
        ProfileValueStrategy.DateBetweenProfileRuleValueStrategy())

    override fun onDynamicValueClick(position: Int, profileRuleValue: ProfileRuleValue) {
        super.onDynamicValueClick(position, profileRuleValue)

        dynamicValueStrategy?.getRuleValue(profileRuleValue)
        // Redraws this row at once with the value as it stands; the lookup screen's result later
        // triggers another redraw.
        bindRelativeValue(position, profileRuleValue)
    }

    override fun onBetweenValueClick(position: Int, profileRuleValue: ProfileRuleValue) {
        super.onBetweenValueClick(position, profileRuleValue)

        // The range strategy returns an array whose first element is the start and whose second is
        // the end; any non-array result leaves both dates null.
        val values = rangeValueStrategy?.getRuleValue(profileRuleValue) as? Array<*>

        val dateStart = values?.get(0) as? DateNoTime
        val dateEnd = values?.get(1) as? DateNoTime

        // Picker fields go into DateNoTime unchanged, and the same DateNoTime fields seed the
        // picker below, so a stored date round-trips without any month conversion.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth, yearEnd, monthOfYearEnd, dayOfMonthEnd ->
            val newStartDate = DateNoTime(year, monthOfYear, dayOfMonth)
            val newEndDate = DateNoTime(yearEnd, monthOfYearEnd, dayOfMonthEnd)

            (rangeValueStrategy as? ProfileValueStrategy.DateBetweenProfileRuleValueStrategy)?.setRuleValue(
                profileRuleValue, arrayOf(newStartDate, newEndDate)
            )

            bindBetweenValue(position, profileRuleValue)
        }

        // Seeding cases: start and end present opens the range on both; start only opens on the
        // start; anything else, including an end without a start, opens on today's date from
        // Calendar.
        val datePickerDialog = if (dateStart != null && dateEnd != null)
            DatePickerDialog.newInstance(dateSetListener,
                dateStart.year,
                dateStart.month,
                dateStart.day,
                dateEnd.year,
                dateEnd.month,
                dateEnd.day)
        else if (dateStart != null && dateEnd == null)
            DatePickerDialog.newInstance(dateSetListener,
                dateStart.year,
                dateStart.month,
                dateStart.day)
        else {
            val now = Calendar.getInstance()
            DatePickerDialog.newInstance(dateSetListener,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH))
        }

        // The view's context must lead to an Activity, whose platform fragment manager hosts the
        // dialog.
        datePickerDialog.show(Utility.scanForContextActivity(context).fragmentManager, "DatePickerDialog")
    }
}
