/*
 * Shows a named metric with its current and previous value. The arrow's image and rotation and the
 * previous value's color come from the change between the two values.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerColor
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.Utils.localization.showImageResourceOrHide
import com.talrivo.mobile.databinding.VoyagerShortInfoBinding

class VoyagerShortInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding = VoyagerShortInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun configure(
        name: String,
        value: Int,
        previous: Int,
        status: VoyagerQuickStatus
    ) {
        // getForValue gets the difference, not the raw values; for example, value 7 with previous
        // 10 passes -3 along with status, and returns a color set and an upward flag.
        val (color, isUpward) = VoyagerColor.getForValue(value - previous, status)



        binding.arrowView.showImageResourceOrHide(color.arrowRes)
        // The unrotated drawable serves the not-upward case, and an upward change turns it 180
        // degrees.
        binding.arrowView.rotation = if (isUpward) 180.0f else 0.0f
        binding.descriptionText.text = "$name:"
        binding.valueText.text = value.toString()
        binding.previousText.text = previous.toString()
        // Only the previous value takes the dark color; the current value keeps its layout
        // styling.
        binding.previousText.setTextColorRes(color.darkColor)
    }
}
