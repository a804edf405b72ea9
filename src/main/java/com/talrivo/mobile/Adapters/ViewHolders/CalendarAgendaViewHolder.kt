/*
 * Binds one row of a calendar agenda list, choosing a month header, day header, activity row or
 * placeholder by the item's type. For an activity row, bindEvent sets the participants, priority,
 * recurrence and type colour. It then has setActivityText fill seven ActivityText slots from the
 * appointment or task, and applies each slot to its TextView. The Formatter supplies today's date,
 * the formatters and the month names, so the holder keeps no locale settings of its own.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrivo.libpipeliner.constants.EntityAction
import com.talrivo.libpipeliner.constants.PriorityEnum
import com.talrivo.libpipeliner.constants.TaskStatusEnum
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.entity.bases.FeedRelation
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaDayItem
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaEventItem
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaItem
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaMonthItem
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaNoActivityItem
import com.talrivo.mobile.DataModels.Preview.Calendar.VirtualCalendarAgendaEventItem
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Calendar.CalendarAppointmentTypeView
import com.talrivo.mobile.UI.PreviewCards.ClientCardView
import com.talrivo.mobile.Utils.ActivityIconMapping
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.LinkedEntityInfo
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.localization.setBackgroundColorRes
import com.talrivo.mobile.Utils.localization.isStrikethrough
import com.talrivo.mobile.Utils.localization.setTextColorRes
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Slot indices shared by the ActivityText array and the views array in bindEvent, so their order
 * must match that array's order.
 */
private const val TIME_FROM = 0
private const val TIME_TO = 1
private const val INFO_SUBJECT = 2
private const val INFO_LOCATION = 3
private const val INFO_LINKED = 4
private const val INFO_STATUS = 5
private const val INFO_TYPE = 6

class CalendarAgendaViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    /**
     * Reused by bindDay. Each call resets only the year, month and day, so the time-of-day fields
     * stay as they were when the holder was created.
     */
    private val tmpCalendar = Calendar.getInstance()

    private val view: View
        get() = itemView

    /**
     * Each view is looked up on first access and then cached for the holder's lifetime, which
     * spans every rebind of a recycled row.
     */
    private val icon: ImageView by lazy { view.findViewById(R.id.icon) }
    private val priority: ImageView by lazy { view.findViewById(R.id.priority) }
    private val recurrence: ImageView by lazy { view.findViewById(R.id.recurrence) }
    private val textTimeFrom: TextView by lazy { view.findViewById(R.id.textTimeFrom) }
    private val textTimeTo: TextView by lazy { view.findViewById(R.id.textTimeTo) }
    private val textInfoSubject: TextView by lazy { view.findViewById(R.id.textInfoSubject) }
    private val textInfoLocation: TextView by lazy { view.findViewById(R.id.textInfoLocation) }
    private val textInfoLinked: TextView by lazy { view.findViewById(R.id.textInfoLinked) }
    private val textInfoStatus: TextView by lazy { view.findViewById(R.id.textInfoStatus) }
    private val textInfoActivityType: TextView by lazy { view.findViewById(R.id.textInfoActivityType) }
    private val activityColor: CalendarAppointmentTypeView by lazy { view.findViewById(R.id.activityColor) }

    interface Formatter {
        fun getCurrentDate(): DateNoTime
        fun getTimeFormatter(): DateFormat
        fun getDayFormatter(): SimpleDateFormat
        fun getMonths(): Array<String>
    }

    /**
     * An item of any other CalendarAgendaItem type leaves the row as it was.
     */
    fun bind(item: CalendarAgendaItem, formatter: Formatter) {
        if (item is CalendarAgendaMonthItem) {
            bindMonth(item, formatter)
        } else if (item is CalendarAgendaDayItem) {
            bindDay(item, formatter)
        } else if (item is CalendarAgendaEventItem) {
            bindEvent(item, formatter)
        } else if (item is CalendarAgendaNoActivityItem) {
            bindEmptyEvent(item)
        }
    }

    private fun bindMonth(item: CalendarAgendaMonthItem, formatter: Formatter) {
        // Agenda months are 1-based, so month 3 reads getMonths()[2]. The year is appended only
        // when it differs from the current year.
        val month = formatter.getMonths()[item.day.month - 1]
        val text: String = if (item.day.year != formatter.getCurrentDate().year) {
            "$month ${item.day.year}"
        } else {
            month
        }

        view.findViewById<TextView>(R.id.textMonth).text = text
    }

    private fun bindDay(item: CalendarAgendaDayItem, formatter: Formatter) {
        // java.util.Calendar months are 0-based, hence the month - 1.
        tmpCalendar.set(item.day.year, item.day.month - 1, item.day.day)
        var text: String = formatter.getDayFormatter().format(tmpCalendar.time)

        if (item.day.year != formatter.getCurrentDate().year) {
            text += " ${item.day.year}"
        }

        view.findViewById<TextView>(R.id.textDay).text = text

        val currentDate: DateNoTime = formatter.getCurrentDate();
        // Today requires all three fields to match, and it switches the divider and text to the
        // primary colour and shows todayView.
        val isToday: Boolean = item.day.year == currentDate.year && item.day.month == currentDate.month && item.day.day == currentDate.day
        val dayColor: Int = if (isToday) R.color.colorPrimary600 else R.color.colorBlack300
        val timeColor: Int = if (isToday) R.color.colorPrimary600 else R.color.colorBlack500

        view.findViewById<View>(R.id.divider).setBackgroundColorRes(dayColor)
        view.findViewById<TextView>(R.id.textDay).setTextColorRes(timeColor)
        view.findViewById<FrameLayout>(R.id.todayView).visibility = if (isToday) View.VISIBLE else View.INVISIBLE
    }

    private fun bindEvent(item: CalendarAgendaEventItem, formatter: Formatter) {
        val activity = item.activity
        var isUnconfirmed = false
        // Appointments show attendees in every status and hide the type icon. An appointment
        // counts as unconfirmed when the logged client's actions include AcceptInvitation.
        val editors = if (activity is Appointment) {
            val participants = activity.attendeesByStatus
            val attendees = participants.confirmed + participants.unconfirmed + participants.declined
            val actions: Array<EntityAction> = activity.getActions(Initializer.getInstance().globalModel.loggedClient)
            isUnconfirmed = actions.contains(EntityAction.AcceptInvitation)
            view.findViewById<ImageView>(R.id.icon).visibility = View.GONE
            attendees
        } else {
            // Any activity that is not an Appointment is cast to Task, and a different subtype
            // would throw ClassCastException here. A task shows its editors and watchers, plus an
            // icon chosen by its activity type.
            val task = activity as Task
            val participants = task.sharing().sharingState
            val members = participants.editors + participants.watchers
            val resId = ActivityIconMapping.getActivityIcon(task.activityType.iconId)
            val icon = view.findViewById<ImageView>(R.id.icon)
            icon.setImageResource(resId)
            icon.visibility = View.VISIBLE
            members
        }
        view.findViewById<ClientCardView>(R.id.clientView).apply {
            setOwner(activity.owner)
            setEditors(editors)
        }

        // Medium-priority tasks and all appointments hide the priority icon. High priority shows
        // the high icon, and every other non-medium priority shows the low icon.
        if (activity is Task && activity.priority != PriorityEnum.Medium) {
            priority.visibility = View.VISIBLE
            val priorityId = when (activity.priority) {
                PriorityEnum.High -> R.drawable.icon_high_priority_small
                else -> R.drawable.icon_low_priority_small
            }
            priority.setImageResource(priorityId)
        } else {
            priority.visibility = View.GONE
        }

        // && binds tighter than ||, so the icon shows when the item recurs, or when the activity
        // is a Task with its own recurrence.
        recurrence.visibility = if (item.isRecurrent() || activity is Task && activity.hasRecurrence()) View.VISIBLE else View.GONE

        // One fresh slot per TextView, with no text by default, so anything setActivityText leaves
        // unset ends up hidden.
        val at = Array(7) { ActivityText() }
        val context = view.context
        setActivityText(at, context, isUnconfirmed, item, formatter)

        val views = arrayOf<TextView>(textTimeFrom, textTimeTo, textInfoSubject, textInfoLocation, textInfoLinked, textInfoStatus, textInfoActivityType)
        // This must be read after setActivityText has run. A struck-through subject (cancelled
        // appointment) or a gray one (unconfirmed appointment or completed task) dims the icon and
        // client view to half opacity.
        val topFaded = at[INFO_SUBJECT].strikethrough || at[INFO_SUBJECT].color == ActivityText.Color.Gray
        for (i in views.indices) {
            val defColor = R.color.colorBlack800
            at[i].apply(views[i], defColor)
        }

        val alpha = if (topFaded) 0.5f else 1.0f
        icon.alpha = alpha;
        view.findViewById<ClientCardView>(R.id.clientView).alpha = alpha;

        // A completed task, an open task, an unconfirmed appointment and a confirmed appointment
        // each get their own colour type.
        val type = if (activity is Task) {
            if (activity.status == TaskStatusEnum.Completed) CalendarAppointmentTypeView.Type.TaskCompleted else CalendarAppointmentTypeView.Type.Task;
        } else if (isUnconfirmed) {
            CalendarAppointmentTypeView.Type.AppointmentUnconfirmed;
        } else {
            CalendarAppointmentTypeView.Type.Appointment;
        }

        activityColor.setType(type)
    }

    private class ActivityText {
        enum class Color(val res: Int) {
            /**
             * A resource id of 0 marks a slot with no colour of its own, so apply falls back to
             * the default colour the caller passes.
             */
            Default(0),
            Gray(R.color.colorBlack500),
            Red(R.color.colorRed600),
            Green(R.color.colorGreen500);
        }

        var text: String? = null
        var color: Color = Color.Default
        var strikethrough: Boolean = false

        fun apply(textView: TextView, defColorRes: Int) {
            // A null or empty text hides the view. Otherwise text, colour and strikethrough are
            // all set, so a recycled view keeps none of the previous row's styling.
            if (text?.isNotEmpty() == true) {
                val colorRes = if (color.res == 0) defColorRes else color.res
                textView.text = text
                textView.visibility = View.VISIBLE
                textView.setTextColorRes(colorRes)
                textView.isStrikethrough = strikethrough
            } else {
                textView.visibility = View.GONE;
            }
        }
    }

    private fun setActivityText(at: Array<ActivityText>, context: Context, isUnconfirmed: Boolean, item: CalendarAgendaEventItem,
                                formatter: Formatter) {
        val activity: Activity = item.activity;

        at[INFO_SUBJECT].text = activity.subject
        at[INFO_TYPE].text = activity.activityType.name
        val relative: com.talrivo.libpipeliner.metadata.Collection<FeedRelation> = activity.feed().relations
        val size = relative.size()
        // Several linked items show a counted string. A single link shows its decorated name, gray
        // when unavailable or else red when deleted.
        if (size > 1) {
            at[INFO_LINKED].text = GetLang.strById(R.string.lng_task_linked_item_other, size)
        } else if (size == 1) {
            val linkedInfo: LinkedEntityInfo.Info = LinkedEntityInfo.getLinkedEntityInfo(relative.at(0))
            at[INFO_LINKED].text = linkedInfo.linkedDecoratedName
            if (linkedInfo.isUnAvailable) {
                at[INFO_LINKED].color = ActivityText.Color.Gray
            } else if (linkedInfo.isDeleted) {
                at[INFO_LINKED].color = ActivityText.Color.Red
            }
        }
        if (activity is Appointment) {
            val appointment = activity
            // A cancelled appointment gets a red status and strikethrough on all seven slots. An
            // unconfirmed one grays only the subject, location, linked and type slots.
            if (appointment.isDeleted) {
                at[INFO_STATUS].text = GetLang.strById(R.string.lng_calendar_canceled_activity)
                at[INFO_STATUS].color = ActivityText.Color.Red
                for (a in at) {
                    a.strikethrough = true
                }
            } else if (isUnconfirmed) {
                val changeDefColor = arrayOf(INFO_SUBJECT, INFO_LOCATION, INFO_LINKED, INFO_TYPE)
                for (x in changeDefColor) {
                    at[x].color = ActivityText.Color.Gray
                }
            }
            at[INFO_LOCATION].text = appointment.location

            var startDate = appointment.startDate
            var endDate = appointment.endDate
            // A virtual item carries its own start and end, which replace the appointment's dates
            // for this row.
            if (item is VirtualCalendarAgendaEventItem) {
                val virtualEventItem: VirtualCalendarAgendaEventItem = item
                startDate = virtualEventItem.getVirtStartDate()
                endDate = virtualEventItem.getVirtEndDate()
            }

            val start: Calendar = Calendar.getInstance()
            start.time = startDate
            val end: Calendar = Calendar.getInstance()
            end.time = endDate
            val formatter = formatter.getTimeFormatter()
            val timeStart = { formatter.format(start.time) }
            val timeEnd = { formatter.format(end.time) }
            // A same-day appointment shows its start and end times. Otherwise the row shows where
            // this day falls within the span.
            if (TimeUtils.isInSameDay(start.time, end.time)) {
                at[TIME_FROM].text = timeStart()
                at[TIME_TO].text = timeEnd()
            } else {
                // Multi-day appointment: show its position within the span of days
                val beginning = TimeUtils.cloneCalendarWithoutTime(start).time
                // Both ends are truncated to midnight and counted inclusively, so an appointment
                // from day 1 evening to day 3 morning has a total of 3.
                val total = TimeUtils.getDateDiffInDays(beginning, TimeUtils.cloneCalendarWithoutTime(end).time) + 1;
                val current = TimeUtils.getDateFromDateNoTime(item.day, true);
                val passedDays = TimeUtils.getDateDiffInDays(beginning, current) + 1;
                // In that example, day 1 shows the start time then a marker, day 3 shows a marker
                // then the end time, and day 2 shows the all-day string. The when checks 1 before
                // total, and total is never 1 on this path.
                at[TIME_FROM].text = when (passedDays) {
                    1 -> "${timeStart()} \u203A"
                    total -> "\u203A ${timeEnd()}"
                    else -> GetLang.strById(R.string.lng_upcoming_appointment_all_day)
                }

                // For day 2 of that example, TIME_TO reads the day prefix followed by 2/3.
                at[TIME_TO].text = String.format("%s %d/%d", GetLang.strById(R.string.lng_calendar_day_prefix), passedDays, total)
            }
        } else if (activity is Task) {
            // A completed task grays every slot, including any red or gray linked colour set
            // earlier, then turns the status slot green with the completed label.
            if (activity.status == TaskStatusEnum.Completed) {
                for (a in at) {
                    a.color = ActivityText.Color.Gray
                }
                at[INFO_STATUS].color = ActivityText.Color.Green
                at[INFO_STATUS].text = GetLang.strById(R.string.lng_task_status_completed)
            }
        }
    }

    private fun bindEmptyEvent(item: CalendarAgendaNoActivityItem) {
        // Only the CreateNew placeholder is clickable and uses the primary colour with the
        // new-activity text; any other type shows the read-only text.
        val clickable: Boolean = item.getItemType() is CalendarAgendaNoActivityItem.Type.CreateNew
        view.isClickable = clickable
        val textId = if (clickable) R.string.lng_calendar_new_activity else R.string.lng_calendar_new_readonly_activity
        val textColor = if (clickable) R.color.colorPrimary600 else R.color.colorBlack800
        val text = view.findViewById<TextView>(R.id.text)
        text.setTextColorRes(textColor)
        view.findViewById<TextView>(R.id.text).setText(textId)
    }
}
