/*
 * Shows two optional counts, opportunities and activities, as a bar split into colored segments
 * and up to two text labels that count up with the animation progress. configure stores both
 * values, adds one bar segment for each non-null value, then calls the base class's
 * resetAnimation. Each setProgress call rebuilds the labels from the stored values and passes the
 * same progress to the bar. Opportunities always take the first slot when present, so activities
 * on its own goes in the left label.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboards.BarView
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.DashboardOverviewHealthAnalysisBinding

class HealthAnalysisView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DashboardFrameLayout(context, attrs, defStyleAttr) {

    private val binding = DashboardOverviewHealthAnalysisBinding.inflate(LayoutInflater.from(context), this, true)

    private var oppties: Int? = null
    private var activities: Int? = null

    // Index 0 puts the count before the text and index 1 puts it after, and the span enlarges only
    // the count digits by a third; e.g. count 12 with a 10-character text at index 1 gives a
    // 14-character string with the span over 12..14.
    private fun getFormattedInfo(textId: Int, count: Int, index: Int): SpannableString {
        val text = GetLang.strById(textId)
        val string = (if (index == 0) "$count  $text" else "$text  $count")
        val spannable = SpannableString(string)
        val span = RelativeSizeSpan(1.33f)
        val start = if (index == 0) 0 else string.length - count.toString().length
        spannable.setSpan(span, start, start + count.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private class LabelData(
        @param:ColorRes val colorId: Int,
        val count: Int,
        @param:StringRes val textId: Int
    )

    override fun setProgress(progress: Float) {
        val labelsData = mutableListOf<LabelData>()

        oppties?.let {
            // Counts are truncated while animating, e.g. 7 at progress 0.5 shows 3, and show the
            // exact value once progress reaches 1.
            val displayCount = if (progress < 1f) (it * progress).toInt() else it
            labelsData.add(LabelData(R.color.colorYellow800, displayCount, R.string.lng_dashboard_health_opportunities))
        }

        activities?.let {
            val displayCount = if (progress < 1f) (it * progress).toInt() else it
            labelsData.add(LabelData(R.color.colorPrimary600, displayCount, R.string.lng_dashboard_health_activities))
        }

        val labels = arrayOf(binding.leftText, binding.rightText)

        /**
         * Both labels are cleared first so that a label whose value is now null doesn't keep text
         * from an earlier call.
         */
        labels.forEach {
            it.text = null
        }

        labelsData.forEachIndexed { index, label ->
            val text = labels[index]
            text.setTextColorRes(label.colorId)
            text.text = getFormattedInfo(label.textId, label.count, index)
        }

        binding.barView.setProgress(progress)
    }

    val opptiesNull get() = oppties == null
    val activitiesNull get() = activities == null

    // The fields are set before resetAnimation so that later setProgress calls read the new
    // values.
    fun configure(oppties: Int?, activities: Int?, animated: Boolean) {
        this.oppties = oppties
        this.activities = activities

        val values = mutableListOf<BarView.Value>()

        oppties?.let {
            values.add(BarView.Value.solid(it.toFloat(), ContextCompat.getColor(getContext(), R.color.colorYellow600)))
        }

        activities?.let {
            values.add(BarView.Value.solid(it.toFloat(), ContextCompat.getColor(getContext(), R.color.colorPrimary400)))
        }

        binding.barView.configure(values)
        resetAnimation(animated)
    }
}
