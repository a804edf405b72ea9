/*
 * Lists a card for each stage overview and keeps selection to one index. configure reuses the card
 * views it already has, adds only the ones it lacks, and attaches one per stage in order. A tap on
 * a card selects it and then calls onSelectedChanged with its index.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.libpipeliner.services.domain.report.data.StageOverview
import com.talrivo.mobile.databinding.DashboardOverviewStepsLayoutBinding

class StepsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DashboardOverviewStepsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only grows. It can hold more cards than the current stage list, and the extra cards stay
     * detached.
     */
    private val subviews = mutableListOf<StepCardView>()

    var selectedStep: Int?
        get() {
            // Returns the first selected card, or null when none is selected.
            val index = subviews.indexOfFirst { it.isCardSelected }
            return if (index > -1) index else null
        }
        set(value) {
            // Null, or an out-of-range index, clears every card.
            subviews.forEachIndexed { index, stepCardView -> stepCardView.isCardSelected = value != null && index == value }
        }

    fun getViewAt(index: Int) = subviews[index]

    var onSelectedChanged: ((Int) -> Unit)? = null
        set(value) {
            field = value
        }

    /**
     * Selection is updated before notifying, so the listener already reads the new selectedStep.
     */
    private fun changeSelectedStepWithCallback(index: Int) {
        selectedStep = index
        onSelectedChanged?.invoke(index)
    }

    fun configure(stages: List<StageOverview>, currencySymbol: String, isArchive: Boolean) {
        with(binding) {
            // Detaches all cards before attaching them again in stage order.
            linearLayout.removeAllViews()
            // Card views are reused; only missing ones are created
            while (subviews.size < stages.size) {
                subviews.add(StepCardView(context))
            }

            stages.forEachIndexed { index, stage ->
                val v = subviews[index]
                linearLayout.addView(v)
                // Each click lambda keeps its own index, so a tap reports the position of its
                // stage.
                v.configure(stage, currencySymbol, isArchive) { changeSelectedStepWithCallback(index) }
            }
            // Detached spare cards are deselected so that the selectedStep getter never reports an
            // index past the current stages.
            subviews.drop(stages.size).forEach { it.isCardSelected = false }
        }
    }
}
