package com.talrivo.mobile.Elements.Forms

/**
 * One reorderable row: a string id, a drawable id and the value getLibEnumValue returns.
 */
interface ItemsOrderElementItem<V> {
    fun getTitleRes(): Int
    fun getIconRes(): Int
    fun getLibEnumValue(): V
}
