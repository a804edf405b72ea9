/*
 * Binds a picker element to two closures: filling writes get(i) into each column, and a value
 * change hands the picker's whole values array to onChange. Both paths return quietly when the
 * element or its data strategy has another type.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.Forms.PickerElement
import com.talrivo.mobile.Elements.Forms.Strategies.PickerDataStrategy

// get(i) supplies the value of column i; onChange receives all column values
class ClosurePickerFillStrategy(
        private val get: (index: Int) -> Int,
        private val onChange: (value: IntArray) -> Unit) : FillStrategy() {

    override fun onElementValueChange() {
        super.onElementValueChange()
        val newValue = (element as? PickerElement) ?: return
        onChange.invoke(newValue.values)
    }

    override fun fillElementValue() {
        val element = (element as? PickerElement) ?: return
        val pickerDataStrategy = (element.dataStrategy as? PickerDataStrategy) ?: return
        // The column count comes from the data strategy, not from the values array, so three
        // columns mean calls to get(0), get(1) and get(2).
        for (i in pickerDataStrategy.columns.indices)
            element.setValue(get(i), i)
    }
}
