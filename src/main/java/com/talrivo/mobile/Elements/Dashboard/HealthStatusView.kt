/*
 * Shows a health percentage as text and a heart fill, next to a wheel split into on-time and
 * overdue shares. configure stores the health value, resets the animation and builds the wheel
 * segments. The overridden setProgress then scales the stored health by an animation fraction.
 * Until configure runs, health is 0, so setProgress shows "0%".
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R
import com.talrivo.mobile.UI.WheelView.WheelSegment
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.DashboardOverviewHealthStatusBinding

class HealthStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DashboardFrameLayout(context, attrs, defStyleAttr) {
    private val binding: DashboardOverviewHealthStatusBinding =
        DashboardOverviewHealthStatusBinding.inflate(LayoutInflater.from(context), this)

    private var health: Double = 0.0

    override fun setProgress(progress: Float) {
        // The fraction scales the stored health and toInt truncates it: health 80.0 at progress
        // 0.5 shows "40%", and 99.9 at progress 1.0 shows "99%".
        binding.textView.text = "${(this.health * progress).toInt()}%"
        binding.heartView.setProgress(progress)
    }

    fun configure(overdue: Int, onTime: Int, health: Double, animated: Boolean) {
        binding.apply {
            this@HealthStatusView.health = health
            resetAnimation(animated)
            val total = overdue + onTime
            // Validate that configuration data is valid.
            if (total < 0) throw IllegalStateException("wrong value")

            // Each share is its count over the total: overdue 1 and onTime 3 give ratios 0.75 on
            // time (green) and 0.25 overdue (red).
            val onTimeSegment =
                WheelSegment(onTime / total.toFloat(), ContextCompat.getColor(context, R.color.colorGreen500), "", "")
            val overdueSegment =
                WheelSegment(overdue / total.toFloat(), ContextCompat.getColor(context, R.color.colorRed500), "", "")

            val segmentRepository = mutableListOf(onTimeSegment, overdueSegment)

            // The heart takes a fraction, so a percentage of 65 becomes 0.65.
            heartView.value = health.toFloat() / 100
            wheelView.setRingThickness(Utility.spToPx(context, 35))
            // Segments with a zero share are dropped, so when everything is on time the wheel gets
            // only the green segment.
            wheelView.segments = segmentRepository.filter { it.ratio > 0 }
            wheelView.isEnabled = false
        }
    }
}
