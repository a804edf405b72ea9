package com.talrivo.mobile.Elements.Forms.Strategies

/**
 * The minimum and maximum can be changed after construction. Values have no formatter and the
 * column is editable unless these are given.
 */
open class PickerColumnImpl(override var minimum: Int, override var maximum: Int
                            , override val formatter: ((Int) -> String)? = null
                            , override val editable: Boolean = true) : PickerColumn
