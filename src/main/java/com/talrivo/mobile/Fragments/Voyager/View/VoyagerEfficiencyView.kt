/*
 * Shows one metric row made of a circled icon, a title, a number, a secondary text and an arrow
 * slot that holds either a trend arrow or a ranking image. Every configure method starts by
 * calling recycle, so a view reused in a list is visible again with all three optional parts
 * showing, whatever mode it was in before. configureEfficiency passes the change between the
 * current and previous values to VoyagerColor to choose the arrow image and its rotation.
 * configureLargeValue and configureSubtitle drop parts of the row, and configureRanking builds on
 * configureSubtitle and puts a ranking image in the arrow slot.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerColor
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.localization.setLeftPaddingRes
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.VoyagerEfficiencyLayoutBinding

class VoyagerEfficiencyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclableView {
    private val binding = VoyagerEfficiencyLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved once at construction and shared by every configure call as the icon's circle color.
     */
    private val circleColor = ContextCompat.getColor(context, R.color.colorBlack100)

    /**
     * Sets the view to GONE; the next configure call or recycle makes it visible again.
     */
    fun hide() {
        isVisible = false
    }

    /**
     * Resets visibility only; text, images, text color and padding stay as they were until a
     * configure method overwrites them.
     */
    override fun recycle() {
        isVisible = true
        binding.numberText.isVisible = true
        binding.arrow.isVisible = true
        binding.textView.isVisible = true
    }

    fun configureEfficiency(iconRes: Int, title: String, currentValue: Int, previousValue: Int, status: VoyagerQuickStatus) {
        recycle()

        binding.iconView.configure(iconRes, circleColor)
        binding.titleText.text = title
        binding.numberText.text = currentValue.toString()
        // With an Undefined status the previous value is replaced by the localized "not available"
        // text, while the number still shows the current value.
        binding.textView.text = if (status == VoyagerQuickStatus.Undefined) {
            GetLang.strById(R.string.lng_voyager_na)
        } else {
            previousValue.toString()
        }

        // The difference and the status go to VoyagerColor.getForValue, which returns a color
        // entry and a rotation flag; for example, current 12 and previous 9 pass 3.
        val (color, isRotated) = VoyagerColor.getForValue(currentValue - previousValue, status)

        // An arrowRes of 0 means there is no arrow, so the arrow becomes INVISIBLE and keeps its
        // space in the layout instead of shifting the row.
        binding.arrow.isInvisible = color.arrowRes == 0
        if (color.arrowRes != 0) {
            binding.arrow.setImageResource(color.arrowRes)
            binding.arrow.setLeftPaddingRes(R.dimen.voyager_efficiency_arrow_left_padding)
        }
        // The rotation is applied even when the arrow is hidden; 180 degrees flips the same image
        // to point the other way.
        binding.arrow.rotation = if (isRotated) 180f else 0f
    }

    fun configureLargeValue(iconRes: Int, title: String, value: Int) {
        recycle()

        binding.iconView.configure(iconRes, circleColor)
        binding.titleText.text = title
        binding.numberText.text = value.toString()
        binding.arrow.isVisible = false
        binding.textView.isVisible = false
    }

    fun configureSubtitle(iconRes: Int, title: String, subtitle: String) {
        recycle()

        binding.iconView.configure(iconRes, circleColor)
        binding.titleText.text = title
        // INVISIBLE rather than GONE, so the number keeps its space and the subtitle stays in the
        // same place.
        binding.numberText.isInvisible = true
        binding.arrow.isVisible = false
        binding.textView.text = subtitle
        binding.textView.setTextColorRes(R.color.colorBlack900)
    }

    fun configureRanking(title: String, ranking: Int) {
        configureSubtitle(R.drawable.icon_most_active_voyager_black, title, "")

        // The subtitle is set to an empty string and then hidden with GONE, so it takes no space,
        // and the arrow slot is reused for the ranking image.
        binding.textView.isGone = true
        binding.arrow.isVisible = true
        // Clears only the left padding, which configureEfficiency may have set, and keeps the top,
        // right and bottom padding.
        binding.arrow.setPadding(0, binding.arrow.paddingTop, binding.arrow.paddingRight, binding.arrow.paddingBottom)

        // The raw ranking is first turned into an interval, and that interval picks the drawable
        // resource.
        val rankingDrawable = Utility.getRankingPreviewDrawable(Utility.convertToRankingInterval(ranking))
        binding.arrow.setImageResource(rankingDrawable)
    }
}
