/*
 * A row with a label on the left and a checkbox on the right, set up from XML attributes and then
 * used through simple properties. Check changes reach the replaceable onCheckChanged lambda
 * through one listener attached in init. Because attributes are applied before that listener
 * exists, a checked state set from XML never calls the callback. valueNoFire swaps in an empty
 * callback for a single change.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.LeftTextRightCheckboxBinding

class LeftTextRightCheckBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var text: CharSequence?
        get() = binding.textView.text
        set(value) {
            binding.textView.text = value
        }

    var value: Boolean
        get() = binding.checkBox.isChecked
        set(value) {
            binding.checkBox.isChecked = value
        }

    // Changes the checkbox state without notifying onCheckChanged
    var valueNoFire: Boolean
        get() = binding.checkBox.isChecked
        set(value) {
            // For example, with onCheckChanged set to save the state, setting valueNoFire = true
            // runs the empty lambda and then restores the save callback.
            val lastCallback = onCheckChanged
            onCheckChanged = { }
            binding.checkBox.isChecked = value
            onCheckChanged = lastCallback
        }

    /**
     * The checkbox listener reads this property on each change, so assigning a new lambda takes
     * effect right away.
     */
    var onCheckChanged: (Boolean) -> Unit = { }

    private val binding =
        LeftTextRightCheckboxBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setAttributes(attrs)

        // This is attached after setAttributes, so the initial value from XML does not reach
        // onCheckChanged.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onCheckChanged(isChecked)
        }
    }

    private fun setAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.LeftTextRightCheckBoxView).run {
            for (i in 0 until indexCount) {
                val styledIdx = getIndex(i)

                when (styledIdx) {
                    R.styleable.LeftTextRightCheckBoxView_leftTextValue -> {
                        text = GetLang.strById(getResourceId(styledIdx, 0))
                    }

                    R.styleable.LeftTextRightCheckBoxView_rightCheckboxValue -> {
                        val resourceId = getResourceId(styledIdx, 0)
                        // The attribute is resolved as a reference to a bool resource, not as an
                        // inline true or false.
                        value = this@LeftTextRightCheckBoxView.resources.getBoolean(resourceId)
                    }

                    R.styleable.LeftTextRightCheckBoxView_leftTextValueTextAppearance -> {
                        val appearanceId = getResourceId(styledIdx, 0)
                        Utility.setTextAppearance(binding.textView, appearanceId)
                    }

                    R.styleable.LeftTextRightCheckBoxView_leftTextValueAllCapsOn -> {
                        // This can only turn all caps on; false leaves the label's existing
                        // setting alone.
                        if (getBoolean(styledIdx, false)) {
                            binding.textView.isAllCaps = true
                        }
                    }
                }
            }
            recycle()
        }
    }
}
