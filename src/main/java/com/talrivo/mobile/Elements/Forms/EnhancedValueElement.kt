/*
 * An input shown with a non-editable text layout whose inner area works as a button: a click calls
 * onViewClicked, which by default notifies the data strategy's value strategy. Whether that area
 * is clickable is recomputed from canClick, editability and the enabled state whenever one of them
 * changes, and again on each click. refreshLayouts runs at initialization and on every read-only
 * change, reattaching the click listener and setting the enabled flags of both layouts.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.TextInputLayoutEx

open class EnhancedValueElement : EnhancedInput {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getInputTextLayout(): Int = R.layout.element_input_text_not_editable

    protected open fun refreshClickable() {
        findViewById<RelativeLayout>(R.id.inner_input_layout).apply {
            // All three must hold; canClick starts as false, so clicks do nothing until it is set.
            isClickable = canClick && getIsEditable() && isEnabled
        }
    }

    override fun initializeElements() {
        super.initializeElements()

        refreshLayouts()
    }

    open protected fun onViewClicked() =
        this.dataStrategy.valueStrategy.onElementValueChange()

    private fun refreshLayouts() {
        refreshClickable()

        val viewLayout = findViewById<RelativeLayout?>(R.id.inner_input_layout)
        val inputLayout = findViewById<TextInputLayoutEx?>(R.id.input_layout)

        if (viewLayout != null) {
            viewLayout.isEnabled = !isInReadOnlyForm

            viewLayout.setOnClickListener {
                // Recomputed on each click, so the check below uses the current canClick, editable
                // and enabled state.
                refreshClickable()

                if (viewLayout.isClickable) {
                    this@EnhancedValueElement.onViewClicked()
                }
            }
        }

        // The outer input layout is enabled only in a read-only form, the opposite of the inner
        // view layout above.
        inputLayout?.isEnabled = isInReadOnlyForm
    }

    override fun setIsInReadOnlyForm(value: Boolean) {
        super.setIsInReadOnlyForm(value)

        refreshLayouts()
    }

    override fun setIsEditable(editable: Boolean) {
        super.setIsEditable(editable)

        refreshClickable()
    }

    override fun setIsEnabled(value: Boolean) {
        super.setIsEnabled(value)

        refreshClickable()
    }


    /**
     * Left empty without calling super, so no base listeners are attached here.
     */
    override fun initializeElementsListeners() {
    }

    var canClick: Boolean = false
        set(value) {
            // Only a real change triggers refreshClickable.
            if (field != value) {
                field = value

                refreshClickable()
            }
        }

}
