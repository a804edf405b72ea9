/*
 * Declares what a profile field provides for values of type T: values kept by key in insertion
 * order, each with an optional filter function, a label, a BindStrategy for putting values into
 * views, callbacks for change, add and delete, and operator choices with callbacks for before and
 * after they change.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.EditableProfiles.Field.FieldBox
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy

interface FieldStrategy<T> {
    val values: LinkedHashMap<String, T>
    val filtered: LinkedHashMap<String, ((String) -> T)?>
    var label: CharSequence?
    var bindValueStrategy: BindStrategy?
    var onValueChange: (String, T) -> Unit
    var onValueDelete: (String) -> Unit
    var onValueAdd: (String, T) -> Unit
    var onValueAddComplete: (String, T) -> Unit
    var operatorValues: List<CheckedItem<*>>
    var operatorViewType: () -> FieldBox.OperatorViewType
    var onOperatorValueChanged: (CheckedItem<*>, Int) -> Unit
    var beforeOperatorValueChange: (CheckedItem<*>, Int) -> Unit
    var getValueIdentificators: (String) -> ProfileValueIds?
    fun add(key: String, data: T, filtered: ((String) -> T)?)
    fun add(data: T, filtered: ((String) -> T)?)
    fun remove(key: String)
    fun new(): T

    /**
     * Identifies a stored value by its profile id, its global id and its order position.
     */
    data class ProfileValueIds(val profileId: String, val globalId: String, val order: Int)
}
