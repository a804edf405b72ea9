/*
 * Holds the two efficiency views from its layout, exposed as leftView and rightView, and sets its
 * vertical padding from fixed dp steps.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.databinding.VoyagerTwoEfficiencyLayoutBinding

class VoyagerTwoEfficiencyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        VoyagerTwoEfficiencyLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val leftView = binding.efficiencyView1
    val rightView = binding.efficiencyView2

    fun setPadding(top: Top, bottom: Bottom) {
        val scale = context.resources.displayMetrics.density
        // The dp values are converted to pixels with the display density; for example, FirstInCard
        // 16 dp at density 2.0 gives 32 px. Horizontal padding is reset to 0.
        setPadding(0, (top.dp * scale).toInt(), 0, (bottom.dp * scale).toInt())
    }

    enum class Bottom(val dp: Int) {
        AboveEfficiency(6),
        LastOfType(16),
        LastInCard(8)
    }

    enum class Top(val dp: Int) {
        FirstInCard(16),
        UnderEfficiency(6),
        UnderView(12)
    }
}
