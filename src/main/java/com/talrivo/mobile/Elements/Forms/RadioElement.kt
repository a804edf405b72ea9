/*
 * Shows a radio button with a styled label and makes one user tap raise one value change. Tapping
 * the row checks the button, and the checked-change listener then raises the change. It also sets
 * a flag so the row handler skips its own raise, and a posted task clears that flag afterwards. If
 * the row is tapped while the button is already checked, no check event fires and the row handler
 * raises the change instead.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.databinding.ElementRadioBinding

class RadioElement : BaseElement, FullWidthElement, SpannableFormElement {
    val isChecked get() = binding.radioButton.isChecked

    fun setChecked(value: Boolean) {
        binding.radioButton.isChecked = value
    }

    /**
     * Set during a check event and cleared by the next posted main-thread task.
     */
    private var disabledClickListener = false

    private val binding = ElementRadioBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs) {
        binding.linearLayout.setOnClickListener {
            setChecked(true)
            if (!disabledClickListener) {
                raiseOnElementValueChange()
            }
        }

        binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                disabledClickListener = true
                raiseOnElementValueChange()
                // Re-enable the click listener once the pending click has been handled
                post {
                    disabledClickListener = false
                }
            }
        }

    }
    override fun getViewResources(): IntArray = IntArray(0)

    override fun runAfterRefresh() {
        super.runAfterRefresh()
        (dataStrategy as? RadioStrategy)?.let {
            setChecked(it.getIsChecked())
        }
    }

    override fun setText(spannable: SpannableString) {
        binding.radioLabel.text = spannable
    }
}
