/*
 * Full-width checkbox row that inflates its own layout through view binding. A tap on the row
 * flips isChecked, shows or hides the check image, and raises a value-change event.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.databinding.ElementCheckboxImageBinding

class ImageCheckboxElement(context: Context, attrs: AttributeSet?) : BaseElement(context, attrs), FullWidthElement {

    /**
     * Empty because the binding below inflates the layout and attaches it to this view.
     */
    override fun getViewResources(): IntArray = intArrayOf()

    val binding = ElementCheckboxImageBinding.inflate(LayoutInflater.from(context), this, true)

    var isChecked = false
        set(value) {
            field = value
            // INVISIBLE keeps the image's space, so the row does not shift when toggled.
            binding.checkImage.visibility = if (value) VISIBLE else INVISIBLE
        }

    override fun initializeElements() {
        super.initializeElements()

        binding.linearLayout.setOnClickListener {
            isChecked = !isChecked
            raiseOnElementValueChange()
        }
    }

    fun setImageRes(res: Int) {
        binding.imageView.setImageResource(res)
        // Also sets the label from fieldData, so dataStrategy must be set before this call.
        binding.labelOne.text = dataStrategy.fieldData.label
    }

    fun setHasLongDivider(hasLong: Boolean) {
        // A long divider starts at the left edge, and a short one is indented 72dp, for example
        // 144 px at density 2.0, truncated by toInt.
        val margin = if (hasLong){
            0
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, resources.displayMetrics).toInt()
        }

        val params = binding.divider.layoutParams as LinearLayout.LayoutParams
        params.setMargins(margin, 0, 0, 0)
        binding.divider.layoutParams = params
    }
}
