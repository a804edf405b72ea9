package com.talrivo.mobile.Elements.Forms

/**
 * One reorderable row: a string id, a drawable id and the library value libEnumValue.
 */
interface ItemsOrderElementItem<V> {
    val titleRes: Int
    val iconRes: Int
    val libEnumValue: V
}
