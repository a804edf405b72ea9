/*
 * Base for a field that shows one row of view class cls, or no row while hidden. Every lookup
 * requires index 0, and subclasses only supply configureSimpleView.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.view.View

abstract class SimpleField<V: View>(adapter: FieldAdapterProtocol, val cls: Class<V>): Field(adapter) {

    final override val numberOfRows: Int
        get() = if (isHidden) { 0 } else { 1 }

    override fun getField(index: Int, outFieldPos: FieldProtocol.FieldPosition) {
        require(index == 0) { "this field has only one view (index: $index)" }
        outFieldPos.field = this
        outFieldPos.index = 0
    }

    final override fun getViewType(index: Int): Class<V> {
        require(index == 0) { "this field has only one view (index: $index)" }
        return cls
    }

    final override fun <X : View> configureView(view: X, index: Int) {
        require(index == 0) { "this field has only one view (index: $index)" }
        // The cast holds because the adapter created this view from the class that getViewType
        // returned.
        @Suppress("UNCHECKED_CAST")
        configureSimpleView(view as V)
    }

    var isHidden = false
    /**
     * The flag is set before notifying so that the item count already matches the change. Without
     * animation, or when the state is unchanged, no notification is sent, and the list shows the
     * change only after a later full rebind.
     */
    fun setIsHidden(isHidden: Boolean, animated: Boolean) {
        if (!animated || (this.isHidden == isHidden)) {
            this.isHidden = isHidden
            return
        }
        this.isHidden = isHidden
        if (isHidden) { adapter.itemRemoved(this, 0)} else { adapter.itemInsert(this, 0) }
    }

    abstract fun configureSimpleView(view: V)

}
