/*
 * A FrameLayout that inflates time_view and shows an appointment's minutes text in its timeOffset
 * child. set hides the whole view when there is no appointment or no text.
 */
package com.talrivo.mobile.UI.Navigator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.mobile.R
import com.talrivo.mobile.Widgets.getInMinutesText

class TimeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.time_view, this)
    }

    fun set(appointment: Appointment?) {
        var time = if (appointment != null) appointment.getInMinutesText(context) else null

        // A null appointment gives a null text, so the view is GONE; otherwise it is VISIBLE.
        visibility = if (time != null) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.timeOffset).text = time
    }
}
