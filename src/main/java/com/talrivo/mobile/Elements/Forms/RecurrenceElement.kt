/*
 * Displays a formatted recurrence with edit and skip buttons, and hands their presses to callbacks
 * set by the caller. setRecurrence stores the fill strategy's state and derives the text, button
 * visibility and labels from it and from read-only mode. Switching to read-only reapplies the
 * stored state. A RECURRENCE_EDIT activity result reloads the data strategy and reports a value
 * change.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceData
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.RecurrenceFillStrategy
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.getFormattedRecurrence
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.ElementRecurrenceBinding
import android.content.Context

class RecurrenceElement : BaseElement, FullWidthElement {
    /**
     * Handles the result whatever its resultCode and returns true, so it is treated as handled;
     * other request codes go to the base class.
     */
    override fun onActivityResult_2(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        if (requestCode == BaseActivity.RECURRENCE_EDIT) {
            dataStrategy.refreshData()
            dataStrategy.valueStrategy.onElementValueChange()
            true
        }
        else
            super.onActivityResult_2(requestCode, resultCode, data)

    var onSkipPressed: (() -> Unit)? = null
    var onEditPressed: (() -> Unit)? = null

    /**
     * Assigned in initializeLayouts, and reading it before then throws.
     */
    private lateinit var binding: ElementRecurrenceBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initializeLayouts() {
        binding = ElementRecurrenceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initializeElementsListeners() {
        super.initializeElementsListeners()
        binding.buttonEdit.setOnClickListener {
            onEditPressed?.invoke()
        }
        binding.buttonSkip.setOnClickListener {
            onSkipPressed?.invoke()
        }
    }

    override fun getViewResources(): IntArray = IntArray(0)

    override fun setIsInReadOnlyForm(value: Boolean) {
        super.setIsInReadOnlyForm(value)
        if (value) {
            binding.recurrenceText.setTextColorRes(R.color.colorBlack900)
            binding.precedingLabel.visibility = View.GONE
            val p = context.resources.getDimensionPixelSize(R.dimen.recurrence_detail_vertical)
            binding.recurrenceText.setPadding(0, p, 0, p)
        }
        recurrenceValue?.let {
            setRecurrence(it)
        }
    }

    /**
     * Null until setRecurrence is first called, so before that the read-only switch has nothing to
     * reapply.
     */
    private var recurrenceValue: RecurrenceFillStrategy.State? = null

    val recurrenceData get() = this.recurrenceValue?.data

    /**
     * With no data in an editable form, the text and skip button are hidden, edit shows the set
     * label and the divider is hidden. With data, both buttons show and edit uses the edit label.
     */
    fun setRecurrence(value: RecurrenceFillStrategy.State) {
        recurrenceValue = value
        val recurrenceData = value.data

        binding.recurrenceText.isVisible = recurrenceData != null
        recurrenceData?.let {
            binding.recurrenceText.text = recurrenceData.getFormattedRecurrence(context)
        }
        binding.buttonEdit.isVisible = !isInReadOnlyForm
        binding.buttonSkip.isVisible = recurrenceData != null && !isInReadOnlyForm
        binding.buttonSkip.isEnabled = value.canSkip

        binding.buttonEdit.setText(
            if (recurrenceData == null) R.string.lng_recurrence_set else R.string.lng_recurrence_edit
        )
        // The divider separates the two buttons, so it appears only when both are visible.
        binding.divider.isVisible = binding.buttonEdit.isVisible && binding.buttonSkip.isVisible
    }
}
