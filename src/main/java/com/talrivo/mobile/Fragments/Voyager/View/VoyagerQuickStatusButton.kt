/*
 * An expand/collapse toggle for the quick status section. It shows an up or down arrow with
 * matching hint text and passes taps on its inner layout to the onClick callback.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.VoyagerQuickStatusButtonBinding

class VoyagerQuickStatusButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var onClick: (() -> Unit)? = null

    private val binding = VoyagerQuickStatusButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A tap reaches onClick only while the inner layout is enabled, and setEnabled keeps that
        // layout in step with this view.
        binding.layout_2.setOnClickListener {
            if (binding.layout_2.isEnabled) {
                onClick?.invoke()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.layout_2.isEnabled = enabled
    }

    fun configure(isExpanded: Boolean) = with(binding) {
        arrowUp.isVisible = isExpanded
        arrowDown.isVisible = !isExpanded

        // configure(true) shows the up arrow with the hide hint, and false shows the down arrow
        // with the view hint.
        textView.setText(
            if (isExpanded) R.string.lng_voyager_tap_to_hide_status
            else R.string.lng_voyager_tap_to_view_status
        )
    }
}
