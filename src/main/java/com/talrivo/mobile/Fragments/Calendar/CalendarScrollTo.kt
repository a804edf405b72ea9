/*
 * Holds a calendar scroll target (activity id, search id, last visible date and an ignore flag)
 * and carries it across a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.talrivo.mobile.Fragments.Calendar

import android.os.Parcel
import android.os.Parcelable
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarPreviewModel
import com.talrivo.mobile.Utils.localization.readBool
import com.talrivo.mobile.Utils.localization.readDate
import com.talrivo.mobile.Utils.localization.writeBool
import com.talrivo.mobile.Utils.localization.writeDate
import java.util.Date

class CalendarScrollTo(var activityId: String? = null, var searchId: String? = null, var lastVisible: Date? = null, var ignore: Boolean = false): Parcelable
{
    constructor(p: Parcel): this(p.readString(), p.readString(), p.readDate(), p.readBool())

    fun getScrollDate(model: CalendarPreviewModel): Date?
    {
        // Asks the model for the activity's first date, passing an empty id when activityId is
        // null, and falls back to lastVisible when the model returns null.
        return model.getFirstDateForActivity(activityId ?: "") ?: lastVisible
    }

    fun clone(): CalendarScrollTo
    {
        // Date is mutable, so it is cloned to keep the copy from sharing the same Date object with
        // this instance.
        return CalendarScrollTo(activityId, searchId, lastVisible?.clone() as? Date, ignore)
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(activityId)
        dest.writeString(searchId)
        dest.writeDate(lastVisible)
        dest.writeBool(ignore)
    }

    fun clear()
    {
        activityId = null
        searchId = null
        lastVisible = null
        ignore = false
    }

    override fun describeContents() = 0

    companion object
    {
        @JvmField val CREATOR = object : Parcelable.Creator<CalendarScrollTo>
        {
            override fun createFromParcel(source: Parcel): CalendarScrollTo = CalendarScrollTo(source)
            override fun newArray(size: Int): Array<CalendarScrollTo?>      = arrayOfNulls(size)
        }
    }
}
