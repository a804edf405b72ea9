/*
 * Builds and caches one list row per activity returned by the repository's today query, for a
 * home-screen collection widget. onDataSetChanged holds the sync flush lock and then the
 * Initializer lock. It restores the database connection, then rebuilds the cached row list, which
 * getViewAt and getCount serve afterwards. Each row gets a click fill-in intent carrying the
 * entity id and a shared reset and binding of the subject, type and linked-item text. Appointments
 * then get times, a countdown, multi-day progress and a striped strip when unaccepted; tasks get
 * an icon, a recurrence mark and a priority mark.
 */
package com.talrivo.mobile.Widgets

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.constants.EntityAction
import com.talrivo.libpipeliner.constants.PriorityEnum
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.Sync.Sync
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.ActivityIconMapping
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.LinkedEntityInfo
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.Utility

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class ActivitiesRemoteViewsFactory(
    val context: Context
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Row cache indexed by list position; only onDataSetChanged fills it, and onDestroy empties
     * it.
     */
    private val views = mutableListOf<RemoteViews>()
    /**
     * Text views that are reset to black together and grayed together when an invitation is
     * unaccepted.
     */
    private val textInfoIds = arrayOf(
        R.id.textInfoSubject,
        R.id.textInfoLocation
    )
    /**
     * Short time style in the default locale, shared by every row.
     */
    private val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT)

    // Rounded strip filled with a repeating pattern, marking invitations not yet accepted
    private val unconfirmedBitmap: Bitmap by lazy {
        val paint = Paint()
        val unconfirmedBitmapResource =
            BitmapFactory.decodeResource(context.resources, R.drawable.bg_unconfirmed_appointment)
        val unconfirmedBmSh =
            BitmapShader(unconfirmedBitmapResource, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        paint.shader = unconfirmedBmSh

        // The strip is 6dp wide by 48dp tall, and the corner radius is half the width, so both
        // ends are fully rounded.
        val width = Utility.dpToPixels(6).toFloat()
        val height = Utility.dpToPixels(48).toFloat()
        val radius = width / 2

        val output = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val rect = RectF(0.0f, 0.0f, width, height)
        val clipPath = Path()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        clipPath.close()

        // Clipping before any drawing keeps both the white base and the tiled pattern inside the
        // rounded shape, leaving the corners transparent.
        canvas.clipPath(clipPath)
        canvas.drawColor(Color.WHITE)
        canvas.drawRect(0.0f, 0.0f, width, height, paint)

        // Because the property is lazy, the bitmap is built on first use by an unaccepted
        // appointment and then reused for every later row and refresh.
        output
    }

    override fun onCreate() {
    }

    /**
     * Both locks stay held for the whole query and binding, so reading the entities cannot
     * interleave with other code holding either lock.
     */
    override fun onDataSetChanged() {
        synchronized(Sync.flushLock) {
            synchronized(Initializer.getInstance()) {
                val globalModel = Initializer.getInstance().globalModel

                // On failure this returns before clearing, so the widget keeps the rows from the
                // previous refresh.
                if (!globalModel.tryToRestoreDBConnection(false, 100))
                    return

                views.clear()

                val todayActivities =
                    globalModel.serviceContainer.getActivityRepository()
                        .findTodayActivities()
                for (activity in todayActivities) {
                    views.add(createListItemView(activity))
                }
            }
        }
    }

    /**
     * Valid positions run from 0 to getCount() - 1 and map directly onto the cached list.
     */
    override fun getViewAt(position: Int) = views[position]
    override fun getCount() = views.size
    override fun onDestroy() {
        views.clear()
    }

    /**
     * Null lets the framework show its default loading view.
     */
    override fun getLoadingView() = null
    override fun getViewTypeCount() = 1
    /**
     * Ids are positions, not entity ids, so an id refers to whichever activity sits at that index.
     */
    override fun getItemId(position: Int) = position.toLong()
    override fun hasStableIds() = true

    /**
     * bindActivity runs first to reset and fill the common fields; the type-specific binder then
     * overrides visibility and text. Any other Activity subtype keeps only the common binding.
     */
    private fun createListItemView(activity: Activity): RemoteViews {
        val remoteView = RemoteViews(context.packageName, R.layout.calendar_event_item_widget)
        // The framework merges this fill-in intent into the collection's pending-intent template
        // when the row is tapped.
        remoteView.setOnClickFillInIntent(R.id.eventItem, getClickIntent(activity.id.uuid))
        bindActivity(activity, remoteView)
        when (activity) {
            is Appointment -> bindAppointment(activity, remoteView)
            is Task -> bindTask(activity, remoteView)
        }

        return remoteView
    }

    private fun getClickIntent(activityId: String): Intent {
        val bundle = Bundle()
        try {
            bundle.putString("ENTITY_ID", activityId)
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, "Unable to get activity")
            e.printStackTrace()
        }

        val intent = Intent()
        intent.putExtras(bundle)
        return intent
    }

    /**
     * The reset gives every row the same baseline: black text, with the color image, priority
     * icon, end time and countdown hidden until a binder shows them.
     */
    private fun commonLayoutReset(remoteView: RemoteViews) {
        // Reset layout
        textInfoIds.forEach {
            remoteView.setTextColor(
                it,
                ContextCompat.getColor(context, R.color.colorBlack800)
            )
        }
        remoteView.setViewVisibility(R.id.activityColorImageView, View.GONE)
        remoteView.setViewVisibility(R.id.priority, View.GONE)
        remoteView.setViewVisibility(R.id.timeOffsetLayout, View.GONE)
        remoteView.setViewVisibility(R.id.textTimeTo, View.GONE)
        remoteView.setViewVisibility(R.id.timeOffsetLayout, View.GONE)
    }

    private fun bindActivity(activity: Activity, remoteView: RemoteViews) {
        commonLayoutReset(remoteView)
        remoteView.setViewVisibility(R.id.textInfoSubject, View.VISIBLE)
        remoteView.setTextViewText(R.id.textInfoSubject, activity.getSubject())
        remoteView.setTextViewText(R.id.textInfoActivityType, activity.activityType.name)

        // The linked-item text depends on the relation count. Zero gives an empty string, one
        // gives that entity's decorated name, and more gives a localized count string, for example
        // one formatted with 3. Only the single-link case keeps an info object for coloring.
        val feed = activity.feed()
        val linkedItems = feed.getRelations()
        val linkedItemsCount = linkedItems.size()

        var linkedItemsText: String? = null
        val linkedEntityInfo =
            when (linkedItemsCount) {
                0 -> {
                    linkedItemsText = ""
                    null
                }
                1 -> {
                    val info = LinkedEntityInfo.getLinkedEntityInfo(linkedItems.at(0))
                    // If no info is found for the single link, the text stays null and the
                    // location view receives null.
                    info?.run { linkedItemsText = linkedDecoratedName }
                    info
                }
                else -> {
                    linkedItemsText =
                            GetLang.strById(R.string.lng_task_linked_item_other, linkedItemsCount)
                    null
                }
            }

        // Only tasks hide the line when it is empty; bindAppointment always makes it visible.
        if (activity is Task)
            remoteView.setViewVisibility(
                R.id.textInfoLocation,
                if (linkedItemsText.isNullOrEmpty()) View.GONE else View.VISIBLE
            )

        remoteView.setTextViewText(R.id.textInfoLocation, linkedItemsText)

        // Unavailable wins over deleted; when neither applies, the black color from the reset
        // stays.
        if (linkedEntityInfo?.isUnAvailable == true)
            remoteView.setTextColor(
                R.id.textInfoLocation,
                ContextCompat.getColor(context, R.color.colorBlack500)
            )
        else if (linkedEntityInfo?.isDeleted == true)
            remoteView.setTextColor(
                R.id.textInfoLocation,
                ContextCompat.getColor(context, R.color.colorRed600)
            )
    }

    private fun bindAppointment(appointment: Appointment, remoteView: RemoteViews) {
        remoteView.setViewVisibility(R.id.textInfoLocation, View.VISIBLE)
        remoteView.setViewVisibility(R.id.textTimeTo, View.VISIBLE)
        remoteView.setViewVisibility(R.id.icon, View.GONE)
        remoteView.setViewVisibility(R.id.recurrence, View.GONE)

        // The appointment's location is shown only when there are no relations; otherwise the
        // linked-item text from bindActivity stays.
        if (appointment.feed().getRelations().isEmpty())
            remoteView.setTextViewText(R.id.textInfoLocation, appointment.location)

        val globalModel = Initializer.getInstance().globalModel
        val actions = appointment.getActions(globalModel.loggedClient)
        // An invitation counts as unaccepted while the logged-in client can still accept it.
        val isNotAccepted = actions.contains(EntityAction.AcceptInvitation)

        remoteView.setViewVisibility(R.id.activityColorImageView, View.GONE)
        // The blue rounded bar is the default. An unaccepted appointment drops that background,
        // shows the striped bitmap instead and grays its text.
        remoteView.setInt(R.id.activityColor, "setBackgroundResource", R.drawable.bg_appointment_blue_rounded)
        if (isNotAccepted) {
            remoteView.setInt(R.id.activityColor, "setBackgroundResource", 0)
            remoteView.setViewVisibility(R.id.activityColorImageView, View.VISIBLE)
            remoteView.setImageViewBitmap(R.id.activityColorImageView, unconfirmedBitmap)
            textInfoIds.forEach { remoteView.setTextColor(it, ContextCompat.getColor(context, R.color.colorBlack500)) }
        }

        val calendarFrom = Calendar.getInstance().apply { time = appointment.startDate }
        val calendarTo = Calendar.getInstance().apply { time = appointment.endDate }
        // Lazy so that each time string is formatted only in a branch that uses it.
        val timeFrom by lazy { timeFormatter.format(calendarFrom.time) }
        val timeTo by lazy { timeFormatter.format(calendarTo.time) }
        // A single instant is shared by the countdown and the day number so that the two agree.
        val now = Date()

        setTimeOffsetView(remoteView, now, appointment)
        if (TimeUtils.isInSameDay(calendarFrom.time, calendarTo.time)) {
            remoteView.setTextViewText(R.id.textTimeFrom, timeFrom)
            remoteView.setTextViewText(R.id.textTimeTo, timeTo)
        } else {
            val startDateWithoutTime = TimeUtils.cloneCalendarWithoutTime(calendarFrom).time
            val endDateWithoutTime = TimeUtils.cloneCalendarWithoutTime(calendarTo).time

            // Example, if getDateDiffInDays counts whole days from the first date to the second:
            // start Monday 22:00 and end Wednesday 01:00 give a difference of 2, so daysCount is
            // 3. Viewed on Tuesday, currentDayNumber is 2, which shows the all-day label and
            // "prefix 2/3". On Monday it shows "22:00 ›", and on Wednesday "› 01:00".
            val daysCount = TimeUtils.getDateDiffInDays(startDateWithoutTime, endDateWithoutTime) + 1
            val currentDayNumber = TimeUtils.getDateDiffInDays(startDateWithoutTime, now) + 1

            remoteView.setTextViewText(
                R.id.textTimeFrom,
                when (currentDayNumber) {
                    // Day 1 is checked first, so it takes precedence over the last-day case.
                    1 -> "$timeFrom ›"
                    daysCount -> "› $timeTo"
                    else -> GetLang.strById(R.string.lng_upcoming_appointment_all_day)
                }
            )

            val daysInfoText = String.format(
                "%s %d/%d",
                GetLang.strById(R.string.lng_calendar_day_prefix),
                currentDayNumber,
                daysCount
            )

            remoteView.setTextViewText(
                R.id.textTimeTo,
                daysInfoText
            )
        }
    }

    /**
     * The countdown is hidden whenever getInMinutesText returns null, which happens once the
     * appointment has ended or while its start is an hour or more away.
     */
    private fun setTimeOffsetView(remoteView: RemoteViews, now: Date, appointment: Appointment) {
        val inMinutesText = appointment.getInMinutesText(context, now)
        if (inMinutesText != null) {
            remoteView.setViewVisibility(R.id.timeOffsetLayout, View.VISIBLE)
            remoteView.setTextViewText(
                R.id.timeOffset,
                inMinutesText
            )
        } else
            remoteView.setViewVisibility(R.id.timeOffsetLayout, View.GONE)
    }

    /**
     * Tasks carry no times, so both time fields are blanked, and the bar becomes the green rounded
     * background.
     */
    private fun bindTask(task: Task, remoteView: RemoteViews) {
        remoteView.setViewVisibility(R.id.priority, View.VISIBLE)
        remoteView.setViewVisibility(R.id.icon, View.VISIBLE)
        remoteView.setTextViewText(R.id.textTimeFrom, "")
        remoteView.setTextViewText(R.id.textTimeTo, "")
        remoteView.setInt(R.id.activityColor, "setBackgroundResource", R.drawable.bg_task_green_rounded)
        if (task.hasRecurrence()) {
            remoteView.setViewVisibility(R.id.recurrence, View.VISIBLE)
        } else {
            remoteView.setViewVisibility(R.id.recurrence, View.GONE)
        }

        // The task icon is looked up from its activity type's icon id.
        val iconId =
           ActivityIconMapping.getActivityIcon(task.activityType.iconId)
        remoteView.setImageViewResource(R.id.icon, iconId)

        // Medium priority shows no mark. High gets the high icon, and any other non-medium value
        // gets the low icon.
        if (task.priority != PriorityEnum.Medium) {
            remoteView.setViewVisibility(R.id.priority, View.VISIBLE)
            val priorityIconId =
                if (task.priority == PriorityEnum.High)
                    R.drawable.icon_high_priority_small
                else
                    R.drawable.icon_low_priority_small

            remoteView.setImageViewResource(R.id.priority, priorityIconId)
        } else remoteView.setViewVisibility(R.id.priority, View.GONE)
    }
}
