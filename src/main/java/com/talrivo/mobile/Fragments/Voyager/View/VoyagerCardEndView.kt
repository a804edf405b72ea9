/*
 * Inflates its layout binding into itself once, at construction, attaching the inflated views as
 * children of this frame. It has no state or methods of its own.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.databinding.VoyagerCardEndLayoutBinding

/**
 * The closing piece under a voyager card's fields.
 */
class VoyagerCardEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        VoyagerCardEndLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
