/*
 * Two toggle buttons, overdue and on-time, of which exactly one is active at a time. Clicks go
 * through buttonPressed, which updates activeButton and notifies onButtonPressed. The activeButton
 * setter restyles both buttons and shows only the matching indicator. Setting activeButton from
 * code restyles the buttons but does not notify the callback.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.RippleBuilder
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.DashboardOverviewHealthButtonsBinding

class HealthButtonsView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding = DashboardOverviewHealthButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.overdueButton.setOnClickListener {
            buttonPressed(HealthDueTime.Overdue)
        }

        binding.onTimeButton.setOnClickListener {
            buttonPressed(HealthDueTime.OnTime)
        }
    }

    var onButtonPressed: ((HealthDueTime) -> Unit)? = null

    // The initial value does not go through the setter, so no colors or indicator visibility are
    // applied until activeButton is first assigned.
    var activeButton: HealthDueTime = HealthDueTime.Overdue
    set(value) {
        field = value
        refreshButtonsColor()
    }

    private fun buttonPressed(active: HealthDueTime) {
        // Tapping the button that is already active does nothing and fires no callback.
        if (activeButton != active) {
            activeButton = active
            onButtonPressed?.invoke(activeButton)
        }
    }

    private fun refreshButtonsColor() {
        val isOverdueActive = activeButton == HealthDueTime.Overdue

        // The active button is filled with its main color and shows white text, the inactive one
        // is white with colored text, and both keep the colored outline.
        fun setColor(textView: TextView, @ColorRes mainColor: Int, active: Boolean) {
            val textColor = if (active) R.color.colorWhite else mainColor
            textView.setTextColorRes(textColor)

            textView.background = RippleBuilder(context).apply {
                setStroke(1f, mainColor)
                setCornerRadiusDp(15f)
                val bgColor = if (active) mainColor else  R.color.colorWhite
                setColor(bgColor, mainColor)
            }.build()
        }

        setColor(binding.overdueButton, R.color.colorRed500, isOverdueActive)
        setColor(binding.onTimeButton, R.color.colorGreen500, !isOverdueActive)

        binding.overdueIndicator.visibility = if (isOverdueActive) View.VISIBLE else View.GONE
        binding.onTimeIndicator.visibility = if (isOverdueActive) View.GONE else View.VISIBLE
    }
}
