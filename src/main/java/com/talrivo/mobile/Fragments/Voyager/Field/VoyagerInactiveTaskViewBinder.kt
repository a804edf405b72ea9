/*
 * Binds a Task to a VoyagerHotNowView page in the Voyager pager. createView builds the view, and
 * canUseView accepts any VoyagerHotNowView so the pager can reuse it. configureView then fills the
 * entity header with the subject and due date. It fills the left efficiency slot with the days
 * since the last modification and the right slot with the number of relations in the task's feed.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import android.view.View

import com.talrivo.libpipeliner.entity.Task
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerHotNowView
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils

import java.util.Calendar
import java.util.TimeZone

class VoyagerInactiveTaskViewBinder(override val entity: Task) : VoyagerEntityPagerViewBinder<Task> {
    override fun createView(context: Context): VoyagerHotNowView {
        return VoyagerHotNowView(context)
    }

    override fun configureView(view: View) {
        // Throws IllegalArgumentException for any other view type, and smart-casts view so its
        // subviews can be reached below.
        require(view is VoyagerHotNowView)

        // A task without a due date passes a null date string to configureSmall.
        val dateString = entity.dueDate?.let {
            TimeUtils.getFormattedDate(it, TimeZone.getDefault())
        }
        view.entityView.configureSmall(R.drawable.icon_task_black, entity.subject, dateString)

        val context = view.context

        view.efficiencyView.apply {
            leftView.apply {
                // Both dates are cut to midnight before the difference is taken, so the count goes
                // by calendar days and not by the time of day.
                val todayDate = TimeUtils.cloneCalendarWithoutTime(Calendar.getInstance()).time
                val modifyDate = TimeUtils.cloneCalendarWithoutTime(Calendar.getInstance().apply {
                    time = entity.modifiedAt
                })
                val daysOfInactivity = TimeUtils.getDateDiffInDaysReal(todayDate, modifyDate.time)
                configureSubtitle(
                        R.drawable.icon_days_of_inactivity_black,
                        GetLang.strById(R.string.lng_voyager_days_of_inactivity),
                        "$daysOfInactivity"
                )
            }
            rightView.apply {
                configureSubtitle(
                        R.drawable.icon_linked_items_black,
                        GetLang.strById(R.string.lng_voyager_linked_entities),
                        entity.feed().relations.count().toString()
                )
            }
        }
    }

    override fun canUseView(view: View): Boolean {
        return view is VoyagerHotNowView
    }
}
