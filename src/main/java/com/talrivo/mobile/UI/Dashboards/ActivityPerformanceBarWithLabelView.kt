/*
 * Labelled bar for the activity performance chart: selection changes the label weight and the bar
 * border, and configure feeds the bar its stacked values.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R

class ActivityPerformanceBarWithLabelView : DashboardDetailBarWithLabelView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun refreshSelected() {
        super.refreshSelected()
        binding.textView.typeface = if (isBarSelected) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
        // Selected bars use the darker border colour and draw it over the values; unselected bars
        // use the lighter colour without that.
        binding.barView.borderColor = ContextCompat.getColor(context, if (isBarSelected) R.color.colorBlack100 else R.color.colorBlack300)
        binding.barView.borderOverValues = isBarSelected
    }

    fun configure(x: String, values: List<BarView.Value>, total: Int) {
        // total is the scale the values are drawn against, such as the chart-wide maximum, so bars
        // in different columns stay comparable.
        binding.barView.configure(values, total.toFloat())
        binding.textView.text = x
    }
}
