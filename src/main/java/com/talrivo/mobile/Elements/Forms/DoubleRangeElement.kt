/*
 * A labelled element with two numeric inputs that hold a from-to range of doubles. Writing
 * fromValue or toValue only pushes the number into the input widget. The readable values in
 * _fromValue and _toValue change only when the text watchers attached in
 * initializeElementsListeners parse the input text, and each watcher also raises the value-change
 * event. Mode, read-only, enabled, editable and error state set on the element are forwarded to
 * both inputs, and the label's switch shows or hides them. The inputs must be found in
 * initializeElements before listeners are attached, because every call on them is null-safe and is
 * skipped while they are missing.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton

import com.talrivo.mobile.Elements.Forms.Inputs.FormFloatInput
import com.talrivo.mobile.R

class DoubleRangeElement : Label {

    var fromValue: Double?

        set(value) {
            // The setter does not store anything itself; the getter reflects the new number only
            // after the input's watcher has fired and parsed the text.
            fromInput?.setValue(value)
        }

        get() =_fromValue

    var toValue: Double?

        set(value) {
            toInput?.setValue(value)
        }

        get() = _toValue

    /**
     * Backing values for the getters; null means the input text is empty or can't be parsed as a
     * double.
     */
    private var _fromValue: Double? = null
    private var _toValue: Double? = null

    var fromInput: FormFloatInput? = null
    var toInput: FormFloatInput? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun getViewResources(): IntArray = intArrayOf(
        R.layout.element_double_range
    )

    override fun initializeElements() {
        super.initializeElements()

        fromInput = findViewById(R.id.fromInput)
        toInput = findViewById(R.id.toInput)
    }

    override fun initializeElementsListeners() {
        super.initializeElementsListeners()

        fromInput?.setInputTextWatcher(object : TextFormElement.InputWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Example: "12.5" gives 12.5, and "" or "abc" gives null; the change event is
                // raised in every case.
                _fromValue = s?.toString()?.toDoubleOrNull()
                raiseOnElementValueChange()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onFocusChange(v: View?, hasFocus: Boolean) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        toInput?.setInputTextWatcher(object : TextFormElement.InputWatcher {
            override fun afterTextChanged(s: Editable?) {
                _toValue = s?.toString()?.toDoubleOrNull()
                raiseOnElementValueChange()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onFocusChange(v: View?, hasFocus: Boolean) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun setInternalMode(value: Boolean) {
        super.setInternalMode(value)

        fromInput?.setInternalMode(value)
        toInput?.setInternalMode(value)
    }

    override fun setIsInReadOnlyForm(isInReadOnlyForm: Boolean) {
        super.setIsInReadOnlyForm(isInReadOnlyForm)

        fromInput?.setIsInReadOnlyForm(isInReadOnlyForm)
        toInput?.setIsInReadOnlyForm(isInReadOnlyForm)
    }

    override fun setIsEnabled(enabled: Boolean) {
        super.setIsEnabled(enabled)

        fromInput?.setIsEnabled(enabled)
        toInput?.setIsEnabled(enabled)
    }

    override fun setIsEditable(editable: Boolean) {
        super.setIsEditable(editable)

        fromInput?.setIsEditable(editable)
        toInput?.setIsEditable(editable)
    }

    override fun setError(value: String?, isFirst: Boolean, fieldId: String) {
        // isFirst is forced to false for the element and both inputs, whatever the caller passed.
        super.setError(value, false, fieldId)

        fromInput?.setError(value, false, fieldId)
        toInput?.setError(value, false, fieldId)
    }

    /**
     * A user toggle and a programmatic setSwitchChecked both end in setInputsVisibility, so the
     * inputs follow the switch either way.
     */
    override fun onCheckChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        super.onCheckChanged(buttonView, isChecked)

        setInputsVisibility(isChecked)
    }

    override fun setSwitchChecked(value: Boolean) {
        super.setSwitchChecked(value)

        setInputsVisibility(value)
    }

    private fun setInputsVisibility(visible: Boolean) {
        // INVISIBLE keeps the inputs' space in the layout, so hiding them does not shift the
        // surrounding views.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE

        fromInput?.visibility = visibility
        toInput?.visibility = visibility
    }
}
