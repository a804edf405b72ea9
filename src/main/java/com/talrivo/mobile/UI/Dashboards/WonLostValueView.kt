/*
 * Shows a pair of value panels, left and right, filled through configure. Each panel gets its own
 * type, amount and count from a Value, while both panels share one currency symbol.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.talrivo.mobile.databinding.DashboardWonLostViewBinding

class WonLostValueView : FrameLayout {
    class Value(val type: OpptyValueView.Type, val value: Double, val count: Int)

    private val binding: DashboardWonLostViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The layout is attached to this frame as it is inflated, so binding is ready before
        // configure can run.
        binding = DashboardWonLostViewBinding.inflate(LayoutInflater.from(context), this as ViewGroup, true)
    }

    fun configure(left: Value, right: Value, currencySymbol: String) {
        binding.leftValueView.configure(left.type, left.value, currencySymbol, left.count)
        binding.rightValueView.configure(right.type, right.value, currencySymbol, right.count)
    }
}
