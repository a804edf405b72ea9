package com.talrivo.mobile.Elements.Forms.Strategies

/**
 * Provides the list of columns that a picker element displays.
 */
interface PickerDataStrategy {
    val columns: List<PickerColumn>
}
