/*
 * Multi-select form element that accepts a null item list as empty. It reports its selection as
 * checked items, or as the set of their DataSetValue payloads.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.metadata.DataSetValue
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy

class FormMultiSelectEnhanced(context: Context, attrs: AttributeSet?) : MultiSelectEnhanced(context, attrs), MultiSelectElement {
    override fun setItems(items: List<CheckedItem<DisplayableItem>>?) {
        setSelectableItems(items ?: emptyList())
    }

    override fun getValues(): List<CheckedItem<*>> = selectedItems

    /**
     * Each selected item must be a DataSetItem or the cast throws, and equal payloads collapse
     * into one entry of the set.
     */
    override fun getDataSetValues(): Set<DataSetValue> = selectedItems.map { (it as DataSetItem).data }.toSet()

    /**
     * The selectable items are reloaded only when the strategy is a DropDownStrategy, and a null
     * list becomes empty.
     */
    override fun runAfterRefresh() {
        super.runAfterRefresh()
        (dataStrategy as? DropDownStrategy)?.let { setSelectableItems(it.items ?: emptyList()) }
    }
}
