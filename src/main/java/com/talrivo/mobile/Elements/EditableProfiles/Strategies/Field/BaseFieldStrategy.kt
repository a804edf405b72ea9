/*
 * Shared base for field strategies. It keeps a field's values and optional filter functions in two
 * insertion-ordered maps that share string keys, and adding or removing always touches both.
 * Callbacks default to doing nothing, so subclasses only need to supply a hint, a new value and a
 * binder.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.EditableProfiles.Field.FieldBox
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import java.util.UUID

abstract class BaseFieldStrategy<T>: FieldStrategy<T> {
    override var bindValueStrategy: BindStrategy? = null

    override var label: CharSequence? = null
    override val values: LinkedHashMap<String, T> = LinkedHashMap()
    /**
     * A key can map to a null filter, so use containsKey rather than a null check to test whether
     * an entry exists.
     */
    override val filtered: LinkedHashMap<String, ((String) -> T)?> = LinkedHashMap()
    override var operatorValues: List<CheckedItem<*>> = emptyList()
    override var onOperatorValueChanged: (CheckedItem<*>, Int) -> Unit = { _, _ -> }
    override var beforeOperatorValueChange: (CheckedItem<*>, Int) -> Unit = { _, _ -> }
    override var onValueChange: (String, T) -> Unit = { _, _ -> }
    override var onValueAdd: (String, T) -> Unit = { _, _ -> }
    override var onValueDelete: (String) -> Unit = { _ -> }
    /**
     * By default every key yields null ids until the callback is replaced.
     */
    override var getValueIdentificators: (String) -> FieldStrategy.ProfileValueIds? = { _ -> null }
    override var onValueAddComplete: (String, T) -> Unit = { _, _ -> }
    override var operatorViewType: () -> FieldBox.OperatorViewType = { FieldBox.OperatorViewType.Implicit }
    
    abstract var hint: String

    constructor(): super()

    constructor(bindValueStrategy: BindStrategy?): this() {
        this.bindValueStrategy = bindValueStrategy
    }
    
    /**
     * Both maps drop the key together, so their key sets stay equal; removing an absent key has no
     * effect.
     */
    override fun remove(key: String) {
        values.remove(key)
        filtered.remove(key)
    }

    /**
     * A random UUID key means each call adds a new entry instead of overwriting an existing one.
     */
    override fun add(data: T, filtered: ((String) -> T)?) {
        val newId = UUID.randomUUID().toString()
        add(newId, data, filtered)
    }

    /**
     * Writing to an existing key replaces its value but keeps its original position in iteration
     * order.
     */
    override fun add(key: String, data: T, filtered: ((String) -> T)?) {
        values[key] = data
        this.filtered[key] = filtered
    }
}
