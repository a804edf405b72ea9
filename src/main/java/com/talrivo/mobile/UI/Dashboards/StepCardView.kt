/*
 * Shows one pipeline stage as a card with its order number or a won icon, its name, its
 * opportunity count and its currency value. configure fills the text, chooses an outcome colour
 * and stores the click callback. The enum turns outcome and selection into colour resources, and
 * refreshColors applies them. isCardSelected recolours the card right away using the most recent
 * outcome colour.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.services.domain.report.data.StageOverview
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.DashboardOverviewCardStepLayoutBinding

class StepCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding = DashboardOverviewCardStepLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Taken from the inflated layout so that a card reused after showing the won icon can get back
     * its normal font and size.
     */
    private val defaultDigitTypeface = binding.digitText.typeface
    /**
     * textSize is in pixels, so it is restored with COMPLEX_UNIT_PX further down.
     */
    private val defaultDigitTextSize = binding.digitText.textSize

    private var onClicked: (() -> Unit)? = null

    /**
     * Each outcome has a fill colour, two text shades and a border colour. They are used only
     * while the card is selected. Unselected cards use a white background, the outcome's text
     * colours and a grey border.
     */
    enum class Color (private val backgroundColor: Int,
                      private val darkTextColor: Int,
                      private val lightTextColor: Int,
                      private val borderColor: Int) {
        Open(backgroundColor = R.color.colorPrimary500,
                darkTextColor = R.color.colorBlack900,
                lightTextColor = R.color.colorBlack600,
                borderColor = R.color.colorPrimary300),
        Won(backgroundColor = R.color.colorGreen500,
                darkTextColor = R.color.colorGreen700,
                lightTextColor = R.color.colorGreen600,
                borderColor = R.color.colorGreen300),
        Lost(backgroundColor = R.color.colorBlack600,
                darkTextColor = R.color.colorBlack900,
                lightTextColor = R.color.colorBlack600,
                borderColor = R.color.colorBlack700);
        fun getBackgroundColor(selected: Boolean): Int = if (selected) backgroundColor else R.color.colorWhite
        /**
         * Selected cards use white text on the filled background.
         */
        fun getDarkTextColor(selected: Boolean): Int = if (selected) R.color.colorWhite else darkTextColor
        fun getLightTextColor(selected: Boolean): Int = if (selected) R.color.colorWhite else lightTextColor
        fun getBorderColor(selected: Boolean): Int = if (selected) borderColor else R.color.colorBlack300
    }

    init {
        // The callback is read when the card is tapped, so a later configure can swap it without
        // adding a new listener.
        binding.cardViewClickable.setOnClickListener { onClicked?.invoke() }
    }
    /**
     * Defaults to Open until configure sets it.
     */
    private var stepColor: Color = Color.Open

    var isCardSelected = false
        set(value) {
            field = value
            refreshColors()
        }

    /**
     * Dark text goes to the digit, title and value. The count gets the lighter shade.
     */
    private fun refreshColors() {
        with(binding) {
            val selected = isCardSelected

            val c1 = stepColor.getDarkTextColor(selected)
            val c2 = stepColor.getLightTextColor(selected)
            countText.setTextColorRes(c2)
            arrayOf(digitText, titleText, valueText).forEach {
                it.setTextColorRes(c1)
            }

            val borderColor = stepColor.getBorderColor(selected)
            val backgroundColor = stepColor.getBackgroundColor(selected)

            cardView.cardBorderColor = ContextCompat.getColor(context, borderColor)
            cardView.cardBackgroundColor = ContextCompat.getColor(context, backgroundColor)
        }
    }

    fun configure(overview: StageOverview, currencySymbol: String, isInArchive: Boolean, onClicked: () -> Unit) {
        with(binding) {
            val currentStep = overview.stage

            titleText.text = currentStep.name
            // The count is passed as both the plural quantity and the format argument. For
            // example, 3 selects the plural form and also fills in 3.
            val count = overview.opportunityCount.toInt()
            countText.text =
                    GetLang.strByQuantity(R.plurals.lng_dashboard_pipover_oppty, count, count)
            valueText.text = FormatterUtils.getLocalizedCurrencyValueString(overview.unweightedSum, currencySymbol)

            val isWon = currentStep.isFinalStep
            // Both branches set the typeface and the size, so a reused card never keeps the style
            // of the previous stage.
            if (isWon) {
                digitText.typeface = FontIconHelper.getIcoMoonTypeFace(context)
                // The icon uses a fixed 22sp. Other steps go back to the size captured at
                // inflation.
                digitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                digitText.text = GetLang.strById(R.string.icon_won)
            } else {
                digitText.typeface = defaultDigitTypeface
                digitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDigitTextSize)
                digitText.text = "${currentStep.order}."
            }

            // Being won outranks being archived, so a final step stays green in the archive.
            stepColor = when {
                isWon -> StepCardView.Color.Won
                isInArchive -> StepCardView.Color.Lost
                else -> StepCardView.Color.Open
            }

            this@StepCardView.onClicked = onClicked

            // Applies the new colours using whatever selection state the card already has.
            refreshColors()
        }
    }
}
