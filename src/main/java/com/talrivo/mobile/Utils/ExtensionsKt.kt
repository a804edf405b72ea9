/*
 * Holds shared extension helpers for fragments, views, contexts, dates and collections.
 * Fragment.async runs work off the main thread and returns the result or error to a main-thread
 * callback, while lifecycleScope cancels the work when the fragment's view is destroyed. View.lock
 * and Fragment.lock block touches by stacking a tagged overlay over the content. The click helpers
 * route clicks through safeClick, which drops clicks while a BaseActivity reports it is paused.
 */
@file:JvmName("ExtensionsKt")

package com.talrivo.mobile.Utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ScrollingView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.talrivo.libpipeliner.services.domain.ScreenAccessManager
import com.talrivo.libpipeliner.services.domain.activity.calendar.agenda.CalendarAgendaMonth
import com.talrivo.libpipeliner.services.domain.reminder.LiteActivity
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.BaseLayoutActivity
import com.talrivo.mobile.DataModels.Preview.Calendar.AgendaMonthActivityWrapper
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Must be called while the fragment has a view, because viewLifecycleOwner throws otherwise. A
 * thrown Throwable is passed to main as the error with a null result, so main receives either a
 * result or an error.
 */
fun <T> Fragment.async(background: Func<T?>, main: (T?, Throwable?) -> Unit) {
    this.viewLifecycleOwner.lifecycleScope.launch(context = mSerialDispatcher) {
        var result: T? = null
        var error: Throwable? = null
        try {
            result = background.execute()
        } catch (e: Throwable) {
            error = e
        }
        withContext(Dispatchers.Main) {
            main.invoke(result, error)
        }
    }
}

fun <T> LiveData<T>.debounce(duration: Int = 1000) = DebounceMediatorLiveData(duration, this)

/**
 * Merges real and virtual activities into one list, sorted by the wrapper's natural ordering.
 */
fun CalendarAgendaMonth.toWrapper(): List<AgendaMonthActivityWrapper> {
    return activities.map { AgendaMonthActivityWrapper.NormalActivity(it) }
            .plus(recurrentVirtualAppointments.map { AgendaMonthActivityWrapper.VirtualActivity(it) })
            .sorted()
}

val ScreenAccessManager.hasAccessToInAppNotificationsEx: Boolean
    get() = true

/**
 * Example: year 2024, month 3, day 5 gives 809600 + 93 + 5 = 809698.
 */
fun DateNoTime.hash(): Int {
    return (this.year) * 400 + (this.month) * 31 + (this.day)
}

/**
 * Only an unrecycled BitmapDrawable is recycled. The drawable is then cleared so the view does not
 * try to draw a recycled bitmap.
 */
fun ImageView.recycle() {
    (drawable as? BitmapDrawable)?.bitmap
            ?.takeIf {
                !it.isRecycled
            }
        ?.let {
            it.recycle()
            setImageDrawable(null)
        }

}

/**
 * Rotates the list in place, with the count taken modulo size. For [a,b,c,d,e], n = 2 (or 7) gives
 * [c,d,e,a,b] and n = -2 gives [d,e,a,b,c]. An empty list or n = 0 is returned unchanged.
 */
fun <T> MutableList<T>.shift(n: Int): MutableList<T> {
    if (!isEmpty() && n != 0) {
        val move = abs(n) % size
        val newList = when {
            n > 0 -> takeLast(size - move) + take(move)
            else -> takeLast(move) + take(size - move)
        }
        // newList is a separate copy, so clearing the receiver here does not lose the elements.
        clear()
        addAll(newList)
    }
    return this
}

/**
 * A null receiver runs neither ifTrue nor ifFalse. The receiver is returned so both can be
 * chained.
 */
inline fun <T : Boolean?> T.ifTrue(body: () -> Unit): T {
    if (this != null && this) body()
    return this
}

inline fun <T : Boolean?> T.ifFalse(body: () -> Unit): T {
    if (this != null && !this) body()
    return this
}

/**
 * Returns whether body ran.
 */
inline fun <T : CharSequence?> T.ifNullOrEmpty(body: () -> Unit): Boolean {
    val result = this == null || this.isEmpty()
    if (result) {
        body()
    }
    return result;
}

/**
 * Measures wall-clock milliseconds. If body throws, nothing is logged.
 */
inline fun <T> logExecutionTime(name: String, body: () -> T): T {
    val startTime = System.currentTimeMillis();
    return body.invoke().also {
        Log.d("logExecutionTime", "$name: ${System.currentTimeMillis() - startTime}ms")
    }
}


fun LiteActivity.groupId(): String {
    return if (TimeUtils.isDateToday(this.reminderDate)) {
        "reminder_group_today"
    } else {
        "reminder_group_older"
    }
}

fun CharSequence?.viewGoneIfNullOrEmpty() = if (this.isNullOrEmpty()) View.GONE else View.VISIBLE
/**
 * With negation false, only true is VISIBLE; with negation true, only false is VISIBLE. null is
 * INVISIBLE either way.
 */
fun Boolean?.viewInvisibleIfFalse(negation: Boolean = false) = if (this == !negation) View.VISIBLE else View.INVISIBLE
fun Boolean?.viewGoneIfFalse() = if (this == true) View.VISIBLE else View.GONE

/**
 * Only a ViewGroup receiver is affected. Scrolling containers are skipped by descending into their
 * first child, so the overlay covers the content rather than the scroller.
 */
fun View.lock(activated: Boolean) {
    this.let {
        val viewGroup = it as? ViewGroup ?: return@let

        var v: ViewGroup = viewGroup
        while (v is ScrollingView) {
            v = v.getChildAt(0) as? ViewGroup ?: return@let
        }


        val overlay = v?.findViewWithTag<View>(123456)
        // Any earlier overlay is removed first, so at most one exists; lock(false) only does this
        // step.
        if (overlay != null) v?.removeView(overlay)

        // The full-size clickable, focusable overlay consumes touches and focus aimed at the views
        // beneath it.
        if (activated) {
            val view = View(it.context)
            view.tag = 123456
            view.isClickable = true
            view.isLongClickable = true
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT)
            v?.addView(view)
            view.bringToFront()
        }
    }


}

fun Fragment.lock(activated: Boolean) {
    view?.lock(activated)
}

/**
 * Keeps the current measured width and leaves height unbounded, so measuredHeight then reflects
 * the content's full height at that width.
 */
fun View.measureView() {
    val maxW = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY)
    val maxH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(maxW, maxH)
}

fun Context.getCompatDrawable(idRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, idRes)
}

fun Context.toActivity(): AppCompatActivity? {
    return Utility.scanForContextActivity(this)
}

/**
 * A null icon yields null whatever the color.
 */
fun Context.tintDrawableRes(icon: Int?, color: Int?): Drawable? {
    return when {
        icon != null && color != null -> Utility.createTintedDrawableCompat(this, icon, color)
        icon != null && color == null -> ContextCompat.getDrawable(this, icon)
        else -> null
    }
}

/**
 * Returns 0 when the context does not resolve to an activity, since Point starts at 0.
 */
fun Context.screenWidth(): Int {
    return Point().also {
        this.let(Context::toActivity)
                ?.windowManager
                ?.defaultDisplay
                ?.getSize(it)
    }.x

}


/**
 * Copies the content view's drawing cache to a bitmap before cleanup, then replaces the content
 * with an image of it. If the copy runs out of memory, the content is still replaced, by an empty
 * ImageView. Nothing happens when there is no drawing cache.
 */
fun BaseLayoutActivity.makeSnapshotAndCleanContent() {
    window.decorView.findViewById<ViewGroup>(android.R.id.content)?.let { view ->
        view.isDrawingCacheEnabled = true
        view.drawingCache?.let {
            val snapshot: Bitmap? = try {
                Bitmap.createBitmap(it)
            } catch (e: OutOfMemoryError) {
                null
            }

            view.isDrawingCacheEnabled = false

            cleanupViewsAndFragments()
            val imageView = ImageView(view.context)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.adjustViewBounds = true
            if (snapshot != null) {
                imageView.setImageBitmap(snapshot)
            }
            setContentView(imageView)
        }
    }

}

private inline fun safeClick(view: View, crossinline listener: (View) -> Unit) {
    // Contexts that are not a BaseActivity always deliver the click.
    if ((view.context as? BaseActivity)?.isPaused != true) {
        listener.invoke(view)
    }
}

fun Toolbar.setNavigationOnClickListenerSafe(listener: View.OnClickListener) {
    this.setNavigationOnClickListenerSafe { listener.onClick(it) }
}


fun Toolbar.setNavigationOnClickListenerSafe(listener: (View) -> Unit) {
    this.setNavigationOnClickListener {
        safeClick(it, listener)
    }
}

fun View.setOnClickListenerSafe(listener: View.OnClickListener) {
    this.setOnClickListenerSafe { listener.onClick(it) }
}

fun View.setOnClickListenerSafe(listener: (View) -> Unit) {
    this.setOnClickListener {
        safeClick(it, listener)
    }
}
