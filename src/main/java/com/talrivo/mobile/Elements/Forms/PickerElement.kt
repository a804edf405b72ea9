package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.Elements.Forms.Strategies.PickerColumn
import com.talrivo.mobile.Elements.Forms.Strategies.PickerDataStrategy
import com.talrivo.mobile.databinding.ElementPickerBinding

/**
 * Side-by-side number wheels, one per column of its PickerDataStrategy. A column's formatter, if
 * any, supplies the text of each value; a wheel the user turns raises a value change.
 */
class PickerElement(context: Context, attrs: AttributeSet?) : BaseElement(context, attrs), FullWidthElement {

    private val binding = ElementPickerBinding.inflate(LayoutInflater.from(context), this, true)

    private var pickers: List<NumberPicker> = emptyList()

    private val columns: List<PickerColumn>
        get() = (dataStrategy as? PickerDataStrategy)?.columns ?: emptyList()

    /**
     * Current value of each column, in column order.
     */
    val values: IntArray
        get() = pickers.map { it.value }.toIntArray()

    override fun getViewResources(): IntArray = IntArray(0)

    /**
     * Runs before every fill, so the wheels exist and have their ranges when values are set.
     */
    override fun runAfterRefresh() {
        super.runAfterRefresh()
        if (pickers.size != columns.size) {
            binding.linearLayout.removeAllViews()
            pickers = columns.map {
                NumberPicker(context).apply {
                    setOnValueChangedListener { _, _, _ -> raiseOnElementValueChange() }
                    binding.linearLayout.addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                }
            }
        }
        pickers.indices.forEach { reloadPickerValues(it) }
    }

    fun setValue(value: Int, index: Int) {
        pickers[index].value = value
    }

    /**
     * Applies the column's current range and texts to its wheel, e.g. after its maximum changed.
     * The wheel's value is kept within the new range.
     */
    fun reloadPickerValues(index: Int) {
        val column = columns[index]
        pickers[index].apply {
            // The texts must go before the range shrinks below their count, and come back after.
            displayedValues = null
            minValue = column.minimum
            maxValue = column.maximum
            column.formatter?.let { format ->
                displayedValues = (column.minimum..column.maximum).map(format).toTypedArray()
            }
            isEnabled = column.editable
        }
    }
}
