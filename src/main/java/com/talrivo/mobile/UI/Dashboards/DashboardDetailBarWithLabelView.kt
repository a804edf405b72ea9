/*
 * Base view that inflates a bar-with-label layout and forwards bar taps to onClick and progress
 * values to the bar. It shows the bar's shadow while isBarSelected is true. Subclasses may
 * override refreshSelected, but an override that skips super drops the shadow update.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.databinding.DashboardDetailBarWithLabelBinding

abstract class DashboardDetailBarWithLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    protected val binding = DashboardDetailBarWithLabelBinding.inflate(LayoutInflater.from(context), this, true)

    var onClick: (() -> Unit)? = null
    var isBarSelected = false
        set(value) {
            field = value
            // Runs on every assignment, even when the value is unchanged.
            refreshSelected()
        }

    init {
        // The lambda reads onClick at tap time, so the callback can be assigned or replaced after
        // construction.
        binding.barView.setOnClickListener { onClick?.invoke() }
    }

    fun setProgress(progress: Float) {
        binding.barView.setProgress(progress)
    }

    protected open fun refreshSelected() {
        binding.barView.showShadow = isBarSelected
    }
}
