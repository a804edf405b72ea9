/*
 * Collects small Kotlin extension helpers for null-guarded lambdas, collections, view visibility
 * and padding, theme and resource lookup, Parcel encoding, span rewriting and crash reporting.
 * Several helpers build on each other: setClickableAppearance resolves its drawable through
 * obtainStyledAttribute, and recycleViews walks the tree through subviews.
 * sendToCrashlyticsIfNeeded filters through shouldLogExceptionEx before reporting.
 * writeDate/readDate and writeBool/readBool must be called in the same order on write and read.
 */
package com.talrivo.mobile.Utils.localization

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talrivo.libpipeliner.constants.EntityAction
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.PermissionEntity
import com.talrivo.libpipeliner.services.domain.activity.calendar.CalendarResultData
import com.talrivo.libpipeliner.sync.SyncException
import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Fragments.Voyager.View.RecyclableView
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FontIconHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * The Nothing return type lets callers use it where a value is expected, such as after an elvis
 * operator; with the default reason the message is just "Error: ".
 */
fun ERROR(reason: String = ""): Nothing {
    throw RuntimeException("Error: $reason")
}

/**
 * A null returned by block cannot be told apart from the case where an argument was null and block
 * never ran.
 */
fun <V1, V2, R> safeLet(v1: V1?, v2: V2?, block: (V1, V2) -> R): R? {
    if (v1 != null && v2 != null) {
        return block(v1, v2)
    } else {
        return null
    }
}

fun <V1, V2, V3, R> safeLet(v1: V1?, v2: V2?, v3: V3?, block: (V1, V2, V3) -> R): R? {
    if (v1 != null && v2 != null && v3 != null) {
        return block(v1, v2, v3)
    } else {
        return null
    }
}

/**
 * indexOfFirst yields -1 when nothing matches, and this maps that to null: for [3, 5], {it > 4}
 * gives 1 and {it > 9} gives null.
 */
fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    val index = this.indexOfFirst(predicate)
    return if (index > -1) index else null
}

/**
 * The value is capped at max first and then lifted to min, so if min > max the result is always
 * min; 7f.clamp(0f, 5f) is 5f.
 */
fun Float.clamp(min: Float, max: Float): Float {
    return Math.max(min, Math.min(this, max))
}

fun Int.clamp(min: Int, max: Int): Int {
    return Math.max(min, Math.min(this, max))
}

/**
 * Only the empty string maps to null; a blank string such as " " is kept.
 */
fun String.strOrNull(): String? = if (this.length == 0) null else this

/**
 * Keeps the order of the elements and drops those whose transform returns null.
 */
fun <T, R> Iterable<T>.compactMap(transform: (T) -> R?): List<R> {
    val list = ArrayList<R>()
    forEach {
        val transformed = transform(it)
        if (transformed != null) {
            list.add(transformed)
        }
    }
    return list
}

const val CALENDAR_DEBUG = false

/**
 * Calendar.getInstance uses the default time zone and locale, so the calendar's fields depend on
 * device settings.
 */
fun Date.toCalendar(): Calendar = Calendar.getInstance().apply {
    time = this@toCalendar
}

/**
 * Setting false uses GONE, so the view also gives up its layout space; reading is true only for
 * VISIBLE.
 */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * Setting false makes the view VISIBLE, so it also shows a view that was INVISIBLE.
 */
var View.isGone: Boolean
    get() = visibility == View.GONE
    set(value) {
        visibility = if (value) View.GONE else View.VISIBLE
    }

var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

fun View.setBackgroundColorRes(@ColorRes id: Int) {
    setBackgroundColor(ContextCompat.getColor(context, id))
}

/**
 * Only the strikethrough bit is set or cleared; the other paint flags are kept.
 */
var android.widget.TextView.isStrikethrough: Boolean
    get() = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG > 0
    set(value) {
        if (value) paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

/**
 * The foreground is set only on API 23 and up; below that, asking for a foreground leaves both
 * foreground and background untouched.
 */
fun View.setClickableAppearance(foreground: Boolean = false, borderless: Boolean = false) {
    isClickable = true
    isFocusable = true
    val drawableId = context.obtainStyledAttribute(
            if (borderless) R.attr.selectableItemBackgroundBorderless
            else R.attr.selectableItemBackground)
    if (foreground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setForeground(resources.getDrawable(drawableId, this.context.theme))
        }
    } else {
        setBackgroundResource(drawableId)
    }
}

/**
 * Goes depth-first: each view implementing RecyclableView is recycled, and then its children are
 * visited.
 */
fun View.recycleViews() {
    (this as? RecyclableView)?.recycle()
    if (this is ViewGroup) {
        for (subview in this.subviews()) {
            subview.recycleViews()
        }
    }
}

fun ViewGroup.subviews(): Array<View> = Array(childCount, { getChildAt(it) })

/**
 * On an empty group the index is -1, and getChildAt returns null for an index out of range.
 */
val ViewGroup.lastSubview
    get() = getChildAt(childCount - 1)

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(@DrawableRes iconRes: Int): Drawable? = ContextCompat.getDrawable(this, iconRes)

/**
 * getResourceId returns 0 when the theme does not resolve the attribute; finally recycles the
 * array even if the lookup throws.
 */
fun Context.obtainStyledAttribute(attrId: Int): Int {
    var typedArray: TypedArray? = null
    try {
        typedArray = this.obtainStyledAttributes(intArrayOf(attrId))
        return typedArray.getResourceId(0, 0)
    } finally {
        typedArray?.recycle()
    }
}

/**
 * The string resource shows as an icon only because the material design typeface is applied along
 * with it.
 */
fun TextView.setMaterialIcon(@StringRes icon: Int) {
    setText(icon)
    typeface = FontIconHelper.getMaterialDesignTypeFace(this.context)
}

fun TextView.setTextColorRes(@ColorRes id: Int) {
    setTextColor(ContextCompat.getColor(context, id))
}

// Long.MIN_VALUE marks a null date
fun Parcel.writeDate(value: Date?) {
    // A real date at Long.MIN_VALUE milliseconds would read back as null.
    writeLong(value?.time ?: Long.MIN_VALUE)
}

/**
 * Stored as one byte, and readBool treats any non-zero byte as true.
 */
fun Parcel.writeBool(value: Boolean) {
    writeByte(if (value) 1 else 0)
}

fun Parcel.readDate(): Date? {
    val time = readLong()
    return if (time != Long.MIN_VALUE) Date(time) else null
}

fun Parcel.readBool(): Boolean = readByte() != 0.toByte()

fun Account.getNotDeletedContactsCount(): Int = contacts.count { !it.isDeleted }

/**
 * One row per month plus its activities and recurring appointments, counting at least 1 for an
 * empty month: two months, one with 3 activities and 1 recurrence and one empty, give 2 + 4 + 1 =
 * 7.
 */
val CalendarResultData.approxItemCount: Int
    get() {
        return agendaMonths.size + agendaMonths.sumBy { Math.max(it.activities.size + it.recurrentVirtualAppointments.size, 1) }
    }

/**
 * Adds in single precision, and an empty iterable gives 0f.
 */
fun <T> Iterable<T>.sumByFloat(selector: (T) -> Float): Float {
    var sum = 0.0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * Rounds toward positive infinity before truncating: 2.1 gives 3 and -2.7 gives -2.
 */
fun Double.ceilToInt(): Int = Math.ceil(this).toInt()

const val CRASHLYTICS_DEBUG = false

/**
 * Returns the receiver when it has no span of the type. Otherwise it copies the plain text and
 * reapplies every span with its start, end and flags, passing matching spans through with; the
 * result is a SpannableString.
 */
fun<T> Spanned.replaceSpan(type: Class<T>, with: (T)->Any): Spanned {
    val spans = this.getSpans(0, this.length, type)
    if (spans.size == 0) return this
    val result = SpannableString(this.toString())
    val all = this.getSpans(0, this.length, Any::class.java)
    for (span in all) {
        val spanStart = this.getSpanStart(span)
        val spanEnd = this.getSpanEnd(span)
        val spanFlags = this.getSpanFlags(span)
        @Suppress("UNCHECKED_CAST")
        if (span in spans) result.setSpan(with(span as T), spanStart, spanEnd, spanFlags)
        else result.setSpan(span, spanStart, spanEnd, spanFlags)
    }
    return result
}

/**
 * A null receiver gives false. A SyncException decides for itself, a RemoteLoadException is
 * skipped when its status equals the NoInternet code, and any other throwable is logged.
 */
fun Throwable?.shouldLogExceptionEx(): Boolean {
    @Suppress("LiftReturnOrAssignment")
    if (this is SyncException) {
        return this.shouldLogException()
    } else if (this is RemoteLoadException) {
        return this.httpStatusCode != RemoteLoadErrorCode.NoInternet.value
    } else if (this != null) {
        return true
    } else {
        return false
    }
}

/**
 * A SyncException is wrapped so the report carries its traceBack. An IllegalStateException from
 * Crashlytics is swallowed so it does not reach the caller.
 */
fun Throwable.sendToCrashlyticsIfNeeded() {
    if (shouldLogExceptionEx()) {
        try {
            val ex = if (this is SyncException) SyncExceptionWithTrace(this) else this
            FirebaseCrashlytics.getInstance().recordException(ex)
        } catch (ignore: IllegalStateException) {
        }
    }
}

/**
 * True when the client's actions on the entity include Edit.
 */
fun PermissionEntity.isEditable(client: Client): Boolean = this.getActions(client).firstOrNull { it == EntityAction.Edit } != null

/**
 * A resId of 0 hides the view with GONE and leaves the current image in place.
 */
fun ImageView.showImageResourceOrHide(resId: Int) {
    visibility = if (resId != 0) View.VISIBLE else View.GONE
    if (resId != 0) setImageResource(resId)
}

fun View.setLeftPadding(left: Int) {
    setPadding(left, paddingTop, paddingRight, paddingBottom)
}

fun View.setBottomPadding(bottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
}

/**
 * getDimension gives pixels for the current density as a float, rounded to the nearest int, so
 * 10.5 becomes 11.
 */
fun View.setLeftPaddingRes(@DimenRes id: Int) {
    setPadding(resources.getDimension(id).roundToInt(), paddingTop, paddingRight, paddingBottom)
}
