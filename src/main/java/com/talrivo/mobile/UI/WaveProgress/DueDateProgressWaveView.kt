/*
 * Shows a card's due-date progress as a colored wave with a day count and label. setDates is the
 * entry point. It hides the view unless `visible` is true and both dates are present, then picks
 * the overdue, in-progress or ending state. Each state calls bindViews with a lambda that applies
 * its colors and sets the wave's fill ratio, then adjusts the two texts.
 */
package com.talrivo.mobile.UI.WaveProgress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang.strById
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.databinding.DueDateProgressWaveViewLayoutBinding
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.max
import kotlin.math.min

class DueDateProgressWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent and attached at once, so the layout's children sit inside
     * this ConstraintLayout from construction.
     */
    val binding = DueDateProgressWaveViewLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setColors(@ColorRes bottomFrontWave: Int,
                  @ColorRes topFrontWave: Int,
                  @ColorRes backWave: Int,
                  @ColorRes border: Int) {
        // Passes white as a fifth color alongside the four given resources.
        binding.waveView.setColors(bottomFrontWave, topFrontWave, backWave, border, android.R.color.white)
    }

    private fun setOverDueColors() {
        setColors(
            R.color.colorRed200, R.color.colorRed300,
            R.color.colorRed200, R.color.colorRed700
        )
    }

    private fun setInProgressColors() {
        setColors(
            R.color.colorGreen100, R.color.colorGreen300,
            R.color.colorGreen100, R.color.colorGreen700
        )
    }

    private fun setIsEndingColors() {
        setColors(
            R.color.colorAccent300, R.color.colorAccent500,
            R.color.colorAccent300, R.color.colorLoginSignUp
        )
    }

    private fun bindViews(
        elapsedRatio: Float,
        days: Long,
        setColors: () -> Unit
    ) {
        // Colors are applied first, then the ratio, and one invalidateView call follows both.
        setColors.invoke()
        binding.waveView.apply {
            waveHeightRatio = elapsedRatio
            invalidateView()
        }

        binding.daysCountText.text = days.toString()
    }

    private fun setIsOverDue(elapsedRatio: Float,
                             days: Long) {
        bindViews(elapsedRatio, days) {
            setOverDueColors()
        }

        // Overdue hides firstText and puts the overdue label, lowercased for the default locale,
        // on a second line after the day word.
        binding.firstText.visibility = View.GONE
        binding.thirdText.text = String.format(
            "%s\n%s",
            dayOrDays(days),
            strById(R.string.lng_Status_Overdue).lowercase(Locale.getDefault())
        )
    }

    private fun setIsInProgress(elapsedRatio: Float,
                                days: Long) {
        bindViews(elapsedRatio, days) {
            setInProgressColors()
        }

        // Restores firstText, which an earlier overdue binding may have hidden.
        binding.firstText.visibility = View.VISIBLE
        binding.thirdText.text = dayOrDays(days)
    }

    private fun setIsEnding(elapsedRatio: Float,
                            days: Long) {
        bindViews(elapsedRatio, days) {
            setIsEndingColors()
        }

        binding.firstText.visibility = View.VISIBLE
        binding.thirdText.text = dayOrDays(days)
    }

    /**
     * Only counts above 1 take the plural string, so 0 and 1 both use the singular.
     */
    fun dayOrDays(days: Long): String {
        return strById(if (days > 1) R.string.lng_card_due_days else R.string.lng_card_due_day)
    }

    fun setDates(created: Date?,
                 due: Date?,
                 visible: Boolean) {
        visible.let {
            if (visible && created != null && due != null) {
                visibility = View.VISIBLE
                if (TimeUtils.getIsOverdue(due)) {
                    // An overdue card fills the wave completely and shows how many days it is
                    // overdue.
                    setIsOverDue(1f, TimeUtils.getNumberOfOverdueDays(TimeUtils.getDateNoTimeFromDate(due)))
                } else {
                    // Both spans start at the creation day with its time stripped in UTC; the due
                    // date is passed unchanged.
                    val totalDaysToDueDate =
                        TimeUtils.getDateDiffInDays(TimeUtils.getDateWithoutTime(created, TimeZone.getTimeZone("UTC")), due)
                    val totalDaysSinceCreation =
                        TimeUtils.getDateDiffInDays(TimeUtils.getDateWithoutTime(created, TimeZone.getTimeZone("UTC")), TimeUtils.getDateWithoutTime(Date(), TimeZone.getTimeZone("UTC")))
                    // Example: a due date 10 days after creation, created 9 days ago, gives 9 / 10
                    // = 0.9, the ending state.
                    val value =
                        totalDaysSinceCreation.toDouble() / totalDaysToDueDate.toDouble()
                    // Clamped to 0..1: a positive elapsed count over a zero span gives infinity,
                    // which becomes 1, and a negative ratio becomes 0.
                    val rate = max(0.0, min(1.0, if (totalDaysSinceCreation + totalDaysToDueDate == 0) 1.0 else value))

                    // A negative count is negated, so the displayed number is never below zero.
                    val overdueDays =
                        TimeUtils.longToInt(TimeUtils.getNumberOfOverdueDays(TimeUtils.getDateNoTimeFromDate(due))).let { days ->
                            if (days < 0) days * -1 else days
                        }

                    // A rate of 0.8 or less shows the in-progress state. A rate above 0.8 up to 1
                    // shows the ending state.
                    when (rate) {
                        in 0.0..0.8 -> {
                            // The exact value 0.8 also lies in the next range, but `when` takes
                            // the first match, so it lands here.
                            setIsInProgress(rate.toFloat(), overdueDays.toLong())
                        }
                        in .8..1.0 -> {
                            setIsEnding(rate.toFloat(), overdueDays.toLong())
                        }
                        else -> {
                            // Hides only the wave; the view and its texts keep their current
                            // state.
                            binding.waveView.visibility = View.GONE
                        }
                    }
                }
            } else {
                // Missing dates or visible == false hide the whole view.
                visibility = View.GONE
            }
        }

    }
}
