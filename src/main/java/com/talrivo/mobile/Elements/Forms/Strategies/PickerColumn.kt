package com.talrivo.mobile.Elements.Forms.Strategies

/**
 * Describes one column of a picker: its value range, how to format values and whether it can be
 * edited.
 */
interface PickerColumn {
    val minimum: Int
    val maximum: Int
    val formatter: ((Int) -> String)?
    val editable: Boolean
}
