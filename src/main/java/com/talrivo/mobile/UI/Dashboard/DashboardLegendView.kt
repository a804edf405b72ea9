/*
 * Inflates its layout into itself, then applies the XML attributes for legend text, text
 * appearance and dot tint; setLegendText replaces the text later at runtime.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.DashboardLegendViewBinding

class DashboardLegendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this LinearLayout on inflation, and declared before init so the binding exists
     * when setAttributes runs.
     */
    private val binding = DashboardLegendViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        setAttributes(attrs)
    }

    fun setLegendText(text: CharSequence) {
        binding.legendText.text = text
    }

    private fun setAttributes(attrs: AttributeSet? = null) {
        context.obtainStyledAttributes(attrs,
            R.styleable.DashboardLegendView).also { array ->
            for (i in 0 until array.indexCount) {
                array.getIndex(i).also { index ->
                    when (index) {
                        R.styleable.DashboardLegendView_legendText -> {
                            // Falls back to id 0 when the attribute is not a resource reference;
                            // the text is resolved through GetLang.strById.
                            val strId = array.getResourceId(index, 0)
                            binding.legendText.text = GetLang.strById(strId)
                        }
                        R.styleable.DashboardLegendView_legendTextAppearance -> {
                            val styleId = array.getResourceId(index, 0)
                            Utility.setTextAppearance(binding.legendText, styleId)
                        }
                        R.styleable.DashboardLegendView_legendDotColor -> {
                            // Reads by the attribute constant, which equals index in this branch;
                            // 0 is the fallback color.
                            array.getColor(
                                R.styleable.DashboardLegendView_legendDotColor,
                                0
                            ).also { color ->
                                binding.circle.setColorFilter(color)
                            }
                        }
                    }
                }
            }
            // Recycled after the loop, since the TypedArray must not be read once recycled.
            array.recycle()
        }
    }
}
