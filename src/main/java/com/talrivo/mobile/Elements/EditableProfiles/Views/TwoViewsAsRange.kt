/*
 * A layout with a "from" container and a "to" container that callers fill with views; viewFrom and
 * viewTo return the first child of each, or null when it is empty.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrivo.mobile.databinding.TwoViewsAsRangeLayoutBinding

class TwoViewsAsRange @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TwoViewsAsRangeLayoutBinding

    init {
        binding = TwoViewsAsRangeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun addViewFrom(view: View) {
        binding.containerFrom.addView(view)
    }

    fun addViewTo(view: View) {
        binding.containerTo.addView(view)
    }

    /**
     * Only child 0 is returned, so any later views stay hidden from these getters. A null
     * container counts as zero children.
     */
    private fun getFirstView(container: ViewGroup?) : View? {
        return if (container?.childCount?:0 > 0)
            container?.getChildAt(0)
        else
            null
    }

    val viewFrom: View?
        get() = getFirstView(binding.containerFrom)

    val viewTo: View?
        get() = getFirstView(binding.containerTo)
}
