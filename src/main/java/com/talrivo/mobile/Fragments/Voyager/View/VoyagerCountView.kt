/*
 * Shows a titled count next to its difference, with an arrow whose color and orientation come from
 * VoyagerColor.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerColor
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.Utils.localization.showImageResourceOrHide
import com.talrivo.mobile.databinding.VoyagerCountLayoutBinding

class VoyagerCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = VoyagerCountLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun configure(title: String, value: Int, difference: Int, status: VoyagerQuickStatus, showDivider: Boolean = true) {
        with (binding) {
            // The color is chosen from value minus difference together with the status; for
            // example, value 12 with difference 3 passes 9. When flipped is true, the arrow is
            // rotated 180 degrees.
            val (color, flipped) = VoyagerColor.getForValue(value - difference, status)
            arrowView.showImageResourceOrHide(color.arrowRes)
            arrowView.rotation = if (flipped) 180f else 0f
            titleText.text = "$title:"
            valueText.text = value.toString()
            // The raw difference is shown with no sign added, in the chosen dark color.
            previousText.text = difference.toString()
            previousText.setTextColorRes(color.darkColor)
            divider.isVisible = showDivider
        }
    }
}
