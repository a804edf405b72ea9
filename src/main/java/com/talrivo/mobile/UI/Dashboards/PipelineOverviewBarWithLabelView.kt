/*
 * Draws one labelled pipeline bar for a stage and colours it by outcome. configure picks a colour
 * set from the step and archive flag, then sets the label, the gradient bar value and the click
 * forwarding. refreshSelected reuses that stored colour set for the border. Because configure ends
 * by calling refreshSelected, the border always matches the newest colours.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.entity.Step
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.setTextColorRes

class PipelineOverviewBarWithLabelView
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : DashboardDetailBarWithLabelView(context, attrs, defStyleAttr) {

    // Holds the colour resources of the last configure call and is read later by refreshSelected.
    // It starts as all zeros, so configure must run before the border colour is meaningful.
    private var colorTuple = ColorTuple(0, 0, 0, 0)

    override fun refreshSelected() {
        super.refreshSelected()
        val color = when {
            // Selected bars use the stage's border colour and unselected bars use a neutral grey.
            isBarSelected -> colorTuple.border
            else -> R.color.colorBlack300
        }
        binding.barView.borderColor = ContextCompat.getColor(context, color)
    }

    fun configure(step: Step, value: Float, maxValue: Float, isArchive: Boolean) {
        with(binding) {
            // A final step wins over the archive flag, so a won step in an archived view is still
            // green.
            val colorStep = when {
                step.isFinalStep -> StepCardView.Color.Won
                isArchive -> StepCardView.Color.Lost
                else -> StepCardView.Color.Open
            }

            // The map has entries for Open, Won and Lost, which are the only values this when can
            // produce, so the lookup always succeeds.
            colorTuple = colors[colorStep]!!

            textView.setTextColorRes(colorTuple.text)
            val g1Color = ContextCompat.getColor(context, colorTuple.g1)
            val g2Color = ContextCompat.getColor(context, colorTuple.g2)
            // The click handler is read when the bar is tapped, not when it is built, so an
            // onClick assigned later still fires.
            val gradient = BarView.Value.gradient(value, g2Color, g1Color) {
                onClick?.let { it() }
            }

            if (step.isFinalStep) {
                textView.typeface = FontIconHelper.getIcoMoonTypeFace(context)
                textView.text = GetLang.strById(R.string.icon_won)
            } else {
                textView.text = "${step.order}."
            }

            barView.configure(listOf(gradient), maxValue)
        }

        // Re-applies the border so it uses the colour set chosen above.
        refreshSelected()
    }
}
