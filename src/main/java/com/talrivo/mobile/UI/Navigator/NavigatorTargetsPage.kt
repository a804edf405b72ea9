/*
 * A page that shows one target in a TargetComponent, its goal value, and an unweighted value that
 * counts up from zero. configure works out the goal percent, picks a colour and dotted-animation
 * flag by target type, and passes these to the component. It then formats the goal and starts a
 * 600 ms animator for the unweighted value. The shared valueAnimator is stopped at the start of
 * each configure call, so only the latest call updates the unweighted text.
 */
package com.talrivo.mobile.UI.Navigator

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.entity.TargetCalculationType
import com.talrivo.libpipeliner.entity.TargetType
import com.talrivo.libpipeliner.services.domain.navigator.target.TargetData
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import me.grantland.widget.AutofitTextView
import java.util.Locale

class NavigatorTargetsPage @JvmOverloads constructor(private val targetType: TargetCalculationType, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val targetComponent: TargetComponent
    private val unweightedTypeText: AutofitTextView
    private val unweightedValueText: AutofitTextView
    private val targetGoalValueText: AutofitTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.navigator_targets_page, this)
        targetComponent = findViewById(R.id.target)
        unweightedTypeText = findViewById(R.id.unweighted_type_text)
        unweightedValueText = findViewById(R.id.unweighted_value_text)
        targetGoalValueText = findViewById(R.id.target_goal_value)

        // For the Won calculation type, both unweighted texts are GONE; every other type shows
        // them.
        val visible = targetType != TargetCalculationType.Won
        unweightedTypeText.visibility = if (visible) VISIBLE else GONE
        unweightedValueText.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Fills the lng_navigator_target format with a string looked up by the prefix plus the
     * lowercased calculation type name.
     */
    private fun retrieveTypeName(data: TargetData): String {
        return String.format(
                GetLang.strById(R.string.lng_navigator_target),
                GetLang.strByName("lng_navigator_calculation_", data.calculationType.name.lowercase(Locale.getDefault()))
        )
    }

    /**
     * Returns an empty string when currency display is off or no currency is set; otherwise
     * returns the currency's symbol.
     */
    private fun retrieveCurrency(data: TargetData): String {
        return if (!data.showValueCurrency || data.currency == null) {
            ""
        } else data.currency!!.symbol
    }

    fun configure(data: TargetData, unweightedData: TargetData) {
        // Stops any earlier count-up and removes its listener, so a previous animation cannot
        // overwrite the text with an old value.
        valueAnimator?.cancel()
        valueAnimator?.removeAllUpdateListeners()

        val currency = retrieveCurrency(data)
        // For example, a value of 50 and a goal of 200 give 25. targetGoal is a Double, so a goal
        // of 0 gives Infinity or NaN rather than throwing.
        val targetPercent = data.targetValue * 100 / data.targetGoal
        // Problem and Healthy get a colour with the dotted animation. NoGoal gets the primary
        // colour without it, and any other type gets white without it.
        val (color, drawDottedAnimation) = when (data.type) {
            TargetType.Problem -> Pair(R.color.colorRed800, true)
            TargetType.Healthy -> Pair(R.color.colorCustomM, true)
            TargetType.NoGoal -> Pair(R.color.colorPrimary500, false)
            else -> Pair(android.R.color.white, false)
        }
        targetComponent.run {
            setTargetGoalPercent(targetPercent)
            setTargetTypeColor(ContextCompat.getColor(this@NavigatorTargetsPage.context, color), drawDottedAnimation)
            setTargetData(retrieveTypeName(data), data.targetValue, currency)
        }

        val goalValue: Double = data.targetGoal
        // Only a positive goal is formatted with the currency; zero or a negative goal shows the
        // "not set" string.
        targetGoalValueText.text = if (goalValue > 0)
            FormatterUtils.getLocalizedCurrencyValueString(goalValue, currency)
        else
            GetLang.strById(R.string.lng_navigator_notset)

        val unweightedValue = unweightedData.targetValue
        val unweightedCurrency = retrieveCurrency(unweightedData)
        unweightedTypeText.text = retrieveTypeName(unweightedData)

        // The ofInt(0) value is unused; the animator only acts as a timer. Its fraction from 0 to
        // 1 scales the value, so 1000 shows as 500 halfway through.
        valueAnimator = ValueAnimator.ofInt(0).also {
            it.addUpdateListener { unweightedValueText.text = FormatterUtils.getLocalizedCurrencyValueString(unweightedValue * it.animatedFraction, unweightedCurrency) }
        }
        valueAnimator?.duration = 600
        valueAnimator?.start()

        val activity = Utility.scanForContextActivity(context)
        // Backgrounds are centred only in multi-window mode; the drawables animate in every case.
        if (Utility.isInMultiWindowMode(activity)) targetComponent.centerBackgrounds()
        targetComponent.animateDrawables()
    }

    /**
     * Holds the running count-up so that the next configure call can cancel it.
     */
    private var valueAnimator: ValueAnimator? = null
}
