/*
 * An integer form element that holds a duration in minutes and lets the user pick it in a dialog
 * instead of typing it. The text field has no key listener and is not focusable, so a click opens
 * the DurationPickerManager dialog; touched records a touch, so that a focus gain caused by that
 * touch opens the dialog too. setValue and, while the element is editable, the dialog callback
 * both turn a Duration into localized hour and minute text. initializeElements must run before
 * setIsEditable or setValue, since both use the lateinit durationManager.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.talrivo.mobile.Elements.Dialogs.DurationPickerManager
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput
import com.talrivo.mobile.R

class FormDateDurationPicker(context: Context, attrs: AttributeSet?) :
    EnhancedInput(context, attrs),
    IntegerFormElement {

    private lateinit var durationManager : DurationPickerManager

    override fun initializeElements() {
        super.initializeElements()

        touched = false

        durationManager = DurationPickerManager(context)

        editTextInput.setKeyListener(null)
        editTextInput.setOnTouchListener {
            _, _ ->
                touched = true
                // Returning false leaves the touch unconsumed, so normal handling such as the
                // click still happens.
                false
        }
        editTextInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && touched) {
                durationManager.showDialog()

                // Cleared so that a later focus gain that no touch started does not open the
                // dialog.
                touched = false
            }
        }
        editTextInput.setOnClickListener {
            durationManager.showDialog()

            touched = false
        }
        editTextInput.setFocusable(false)
    }

    override fun setIsEditable(editable: Boolean) {
        super.setIsEditable(editable)

        (
            if (editable) durationManager.apply {
                onValueChanged = {
                    setFormattedValueFrom(it)
                }
            }
            else durationManager.apply {
                onValueChanged = null
            }
        )
    }

    override fun setValue(value: Int?) {
        val duration = DurationPickerManager.Duration.fromAllMinutes(value)

        durationManager.duration = duration
        setFormattedValueFrom(duration)
    }

    private fun setFormattedValueFrom(duration: DurationPickerManager.Duration) {
        // A zero total shows the hour plural formatted for 0; otherwise only the non-zero hour and
        // minute parts are joined. The hour part carries a trailing space, so a value of 2 hours
        // and 0 minutes ends with a space.
        this.setText(resources.getQuantityString(R.plurals.lng_picker_duration_hour, 0, 0).let { result ->
            if (duration.allMinutes != 0) {
                val (hours, minutes) = duration

                val hourString = if (hours != 0) {
                    "${resources.getQuantityString(
                        R.plurals.lng_picker_duration_hour,
                        hours,
                        hours
                    )} "
                } else ""

                val minuteString = if (minutes != 0) {
                    resources.getQuantityString(R.plurals.lng_picker_duration_min, minutes, minutes)
                } else ""

                "$hourString$minuteString"
            } else result
        })
    }

    /**
     * Gives 0 when the manager holds no duration.
     */
    override fun getIntegerValue(): Int? = durationManager.duration?.allMinutes ?: 0

    /**
     * Left empty, so focus changes run no keyboard logic for this element.
     */
    override fun showKeyboardOnFocusChange(v: View?) {

    }

    private var touched : Boolean = false
}
