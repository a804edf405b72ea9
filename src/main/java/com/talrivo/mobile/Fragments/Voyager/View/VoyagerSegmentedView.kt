/*
 * Two-option segmented control. Check changes go through a listener set once in init to the
 * callback stored by configure, so reuse only replaces the lambda.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.databinding.VoyagerSegmentedLayoutBinding

class VoyagerSegmentedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclableView {

    private val binding =
        VoyagerSegmentedLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var onCheck: ((Boolean) -> Unit)? = null

    init {
        binding.segmentedButton.setOnCheckChangeListener {
            onCheck?.invoke(it)
        }
    }

     fun configure(
        s1: String,
        s2: String,
        isFirstActive: Boolean,
        onCheck: (Boolean) -> Unit
    ) {
        // The callback is stored before value is applied, so any check event raised while setting
        // value already reaches the new callback.
        this.onCheck = onCheck
        with(binding.segmentedButton) {
            firstText = s1
            secondText = s2
            value = isFirstActive
        }

    }


    override fun recycle() {
        // Check changes are ignored until the next configure.
        onCheck = null
    }


}
