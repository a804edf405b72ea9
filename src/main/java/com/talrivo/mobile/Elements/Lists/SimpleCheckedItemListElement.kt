/*
 * A list element that rebuilds its rows whenever items is assigned. The new list is sorted by the
 * subclass comparator, if it gives one. Each row is created by reflection from getItemClass,
 * filled by bindView and added to item_container. Assigning changedItem, including clearing it,
 * raises the element's value-change event.
 */
package com.talrivo.mobile.Elements.Lists

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Utils.Logger

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

/***
 * Базовый класс для списков с item'ами, в которых можно редактировать значения полей, которые отображаются в самом item'e
 */
abstract class SimpleCheckedItemListElement(context: Context, attributes: AttributeSet?) : BaseElement(context, attributes) {

    var changedItem: CheckedItem<*>? = null
        set(value) {
            field = value
            raiseOnElementValueChange()
        }

    fun clearChangedItem() {
        changedItem = null
    }

    protected var internalLock: Boolean = false

    var item_container: LinearLayout? = null

    var items: List<CheckedItem<*>>? = ArrayList()
        set(value) {
            field = value

            val comparator = getItemsComparator()
            if (comparator != null) {
                // Sorts the assigned list in place, so it must be mutable, and the caller's own
                // list is reordered.
                Collections.sort(field, comparator)
            }

            bindViews()
        }

    private fun createView(viewCass: Class<*>): View? {
        var view: View? = null

        try {
            // The item class needs a public (Context, AttributeSet) constructor. On any failure
            // the error is logged and null is passed on to bindView.
            view = viewCass.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(context, null) as View
        } catch (ex: Exception) {
            Logger.logDebug(context, ex.toString())
        }

        return view
    }

    private fun addViewToContainer(v: View?) {
        // If no container is set, the bound views are dropped.
        item_container?.apply {
            addView(v)
        }
    }

    protected open fun bindViews() {
        item_container?.run {
            // Clears the old rows first, so reassigning items never duplicates rows.
            removeAllViews()
        }

        items?.forEachIndexed { idx, item ->
            val nView = createView(getItemClass())
            // Only the final index is flagged: with 3 items, idx 2 gives true.
            val bindedView = bindView(nView, item, idx == (items?.size ?: 0) - 1)
            addViewToContainer(bindedView)
        }
    }

    protected abstract fun getItemClass(): Class<*>

    protected abstract fun bindView(view: View?, checkedItem: CheckedItem<*>, isLastItem: Boolean): View?

    protected abstract fun isRequestCodeAllowed(requestCode: Int): Boolean

    protected abstract fun getItemsComparator(): Comparator<in CheckedItem<*>>?
}
