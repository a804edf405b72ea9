/*
 * Combines an entity view and an efficiency view into one clickable block and exposes both
 * children so callers can fill them. At construction it applies the clickable appearance and sets
 * the efficiency view's top and bottom padding from the VoyagerTwoEfficiencyView Top and Bottom
 * values.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.Utils.localization.setClickableAppearance
import com.talrivo.mobile.databinding.VoyagerHotNowLayoutBinding

class VoyagerHotNowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = VoyagerHotNowLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val entityView = binding.layoutEntityView
    val efficiencyView = binding.layoutEfficiencyView

    init {
        setClickableAppearance()

        efficiencyView.setPadding(VoyagerTwoEfficiencyView.Top.UnderView, VoyagerTwoEfficiencyView.Bottom.LastOfType)
    }
}
