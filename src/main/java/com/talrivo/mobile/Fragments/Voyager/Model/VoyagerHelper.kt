/*
 * Holds stateless helpers for the Voyager screens: short localized labels for the supported period
 * types, and filling a CircleProgressView from a nullable score. setAreaProgressValue picks an
 * arena color from the score and isGreen, then passes it to setArenaProgress. setArenaProgress
 * writes the text, the progress fraction and both colors onto the view.
 */
package com.talrivo.mobile.Fragments.Voyager.Model

import android.content.Context

import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.CircleProgressView
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.GetLangKt.getPeriodType

object VoyagerHelper {
    val availablePeriodTypes: Array<PeriodType> = arrayOf(
            PeriodType.WeekCurrent,
            PeriodType.CurrentMonth,
            PeriodType.CurrentQuarter,
            PeriodType.CurrentYear
    )

    fun getShortPeriodType(context: Context, period: PeriodType): String {
        val s: (Int) -> String = { GetLang.strById(it) }
        // Only the four types in availablePeriodTypes get short labels; any other period falls
        // back to getPeriodType.
        return when (period) {
            PeriodType.WeekCurrent -> s(R.string.lng_voyager_period_week)
            PeriodType.CurrentMonth -> s(R.string.lng_voyager_period_month)
            PeriodType.CurrentQuarter -> s(R.string.lng_voyager_period_quarter)
            PeriodType.CurrentYear -> s(R.string.lng_voyager_period_year)
            else -> getPeriodType(period)
        }
    }

    /**
     * A null score comes before isGreen, so a missing score is NotAvailable even when isGreen is
     * true; the view is updated first and then the chosen color is returned.
     */
    fun setAreaProgressValue(view: CircleProgressView, score: Int?, isGreen: Boolean): VoyagerArenaColor =
            when {
                score == null -> VoyagerArenaColor.NotAvailable
                isGreen -> VoyagerArenaColor.Green
                else -> VoyagerArenaColor.Red
            }.also { color -> setArenaProgress(view, score, color) }

    fun setArenaProgress(view: CircleProgressView, percentage: Int?, color: VoyagerArenaColor) {
        if (percentage != null) {
            view.customText = percentage.toString()
            // Maps a 0–100 value to a fraction, so 75 becomes 0.75; nothing clamps it, so 120
            // gives 1.2.
            view.progress = percentage.toFloat() / 100
        } else {
            // With no value the view shows a localized placeholder text and an empty ring, but
            // still takes the colors of the passed VoyagerArenaColor.
            view.customText = GetLang.strById(R.string.lng_voyager_na)
            view.progress = 0f
        }
        view.color = ContextCompat.getColor(view.context, color.progress)
        view.textColor = ContextCompat.getColor(view.context, color.text)
    }
}
