/*
 * Form element holding a from DatePicker and a to DatePicker, each exposed as a nullable
 * DateNoTime converted through TimeUtils. Confirming a date or pressing a picker's delete button
 * updates the matching value and raises a value change. The enabled, editable, read-only,
 * internal-mode and error states set on this element are passed on to both pickers after the Label
 * base handles them.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.TimeUtils

class DateRangeElement(context: Context, attributeSet: AttributeSet?) : Label(context, attributeSet) {
    var fromDate: DatePicker? = null
    var toDate: DatePicker? = null

    /**
     * Null when the picker is missing or has no date. Setting null clears the picker, and setting
     * a value while the picker is missing does nothing.
     */
    var fromDateValue: DateNoTime?
        get() {
            return if (fromDate?.getDateTime() == null) {
                null
            } else {
                TimeUtils.getDateNoTimeFromDate(fromDate?.getDateTime())
            }
        }
        set(value) {
            fromDate?.setDateTime(if (value == null) {
                null
            } else {
                TimeUtils.getDateFromDateNoTime(value)
            })
        }

    var toDateValue: DateNoTime?
        get() {
            return if (toDate?.getDateTime() == null) {
                null
            } else {
                TimeUtils.getDateNoTimeFromDate(toDate?.getDateTime())
            }
        }
        set(value) {
            toDate?.setDateTime(if (value == null) {
                null
            } else {
                TimeUtils.getDateFromDateNoTime(value)
            })
        }

    override fun getViewResources() = intArrayOf(R.layout.element_date_range)

    override fun initializeElements() {
        super.initializeElements()

        // Pickers are looked up only after the base initialization runs, and the listener setup
        // below attaches nothing if they have not been found yet.
        fromDate = findViewById(R.id.fromDate)
        toDate = findViewById(R.id.toDate)
    }

    override fun initializeElementsListeners() {
        super.initializeElementsListeners()

        fromDate?.apply {
            val element = this@DateRangeElement
            setOnDateConfirmListener {
                // Writes the picker's confirmed date back through the DateNoTime conversion before
                // notifying, so listeners read the converted value.
                element.fromDateValue = TimeUtils.getDateNoTimeFromDate(fromDate?.getDateTime())
                element.raiseOnElementValueChange()
            }
        }
        toDate?.apply {
            val element = this@DateRangeElement
            setOnDateConfirmListener {
                element.toDateValue = TimeUtils.getDateNoTimeFromDate(toDate?.getDateTime())
                element.raiseOnElementValueChange()
            }
        }
        fromDate?.apply {
            val element = this@DateRangeElement
            setOnOnDeleteButtonClickListener {
                // Clearing goes through the setter, which empties the picker, before listeners are
                // notified.
                element.fromDateValue = null
                element.raiseOnElementValueChange()
            }
        }
        toDate?.apply {
            val element = this@DateRangeElement
            setOnOnDeleteButtonClickListener {
                element.toDateValue = null
                element.raiseOnElementValueChange()
            }
        }
    }

    override fun setInternalMode(value: Boolean) {
        super.setInternalMode(value)

        fromDate?.setInternalMode(value)
        toDate?.setInternalMode(value)
    }

    override fun setIsInReadOnlyForm(isInReadOnlyForm: Boolean) {
        super.setIsInReadOnlyForm(isInReadOnlyForm)

        fromDate?.setIsInReadOnlyForm(isInReadOnlyForm)
        toDate?.setIsInReadOnlyForm(isInReadOnlyForm)
    }

    override fun setIsEnabled(isEnabled: Boolean) {
        super.setIsEnabled(isEnabled)

        fromDate?.setIsEnabled(isEnabled)
        toDate?.setIsEnabled(isEnabled)
    }

    override fun setIsEditable(isEditable: Boolean) {
        super.setIsEditable(isEditable)

        fromDate?.setIsEditable(isEditable)
        toDate?.setIsEditable(isEditable)
    }

    override fun setError(value: String?, isFirst: Boolean, fieldId: String) {
        // The error is always passed on with isFirst false, whatever the caller gave, and the same
        // message goes to both pickers.
        super.setError(value, false, fieldId)

        fromDate?.setError(value, false, fieldId)
        toDate?.setError(value, false, fieldId)
    }
}
