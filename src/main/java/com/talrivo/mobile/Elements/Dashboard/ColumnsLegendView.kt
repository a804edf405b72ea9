/*
 * Shows up to six coloured legend entries in fixed text views from an inflated layout. configure
 * fills the views in order from the label list and hides the ones it doesn't need. It also sets
 * the bottom padding of the first three views, depending on how many labels there are.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.talrivo.mobile.UI.Dashboard.Strategies.LegendLabel
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.ColumnsLegendLayoutBinding

class ColumnsLegendView :LinearLayout {
    private val binding = ColumnsLegendLayoutBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context):this(context, null)
    constructor(context: Context, attr: AttributeSet?):this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int):super(context, attr, defStyleAttr)


    /**
     * Labels past the sixth are ignored. With two labels, text1 and text2 show bullets in their
     * label colours and text3 to text6 are GONE.
     */
    fun configure(labels:List<LegendLabel>){
        val size = labels.size
        var labelIndex = 0

        listOf(binding.text1, binding.text2, binding.text3, binding.text4, binding.text5, binding.text6)
            .forEach { textView ->
                if (size > labelIndex) {
                    val label = labels[labelIndex]
                    textView.visibility = View.VISIBLE
                    textView.setTextColor(label.color)
                    textView.text = "• ${label.text}"
                }
                else{
                    textView.visibility = View.GONE
                }
                labelIndex++
            }

        // Five labels give text1 to text3 4 dp of bottom padding. Three or fewer give 0, so a
        // later call with fewer labels removes padding set earlier.
        val marginPx = if(size > 3) Utility.dpToPixels(4) else 0
        listOf(binding.text1, binding.text2, binding.text3)
            .forEach { textView ->
                textView.setPadding(
                    textView.paddingLeft,
                    textView.paddingTop,
                    textView.paddingRight,
                    marginPx
                )
            }
    }
}
