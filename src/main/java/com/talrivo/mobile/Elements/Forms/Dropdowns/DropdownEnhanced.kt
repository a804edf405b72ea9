/*
 * Single-choice drop-down built on the multi-select element. A click opens a ListPopupWindow over
 * a copy of allItems, and picking a row runs setChecked, which unchecks every other item, notifies
 * onItemSelected unless internalModeOn is set, and calls updateValue. The isDeleted flag, cleared
 * by setChecked, makes the text red and wraps it in the deleted-entity string.
 * destroyDialogClosure is left holding a dismiss action for the open popup.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.talrivo.mobile.Adapters.DropdownAdapter
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Forms.MultiSelectEnhanced
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

import android.widget.ListPopupWindow

import java.lang.ref.WeakReference

open class DropdownEnhanced(context: Context, attrs: AttributeSet?) : MultiSelectEnhanced(context, attrs) {

    protected var isDeleted: Boolean = false

    override fun setupEnabled() {
        // Only acts for a non-editable element inside a read-only form. The field then stays
        // enabled so its text can be selected, but typing, focus and click handling are removed.
        if (editTextInput == null || getIsEditable() || !isInReadOnlyForm) {
            return
        }
        editTextInput.isEnabled = true
        editTextInput.keyListener = null
        editTextInput.setTextIsSelectable(true)
        editTextInput.onFocusChangeListener = null
        editTextInput.setOnClickListener(null)
        editTextLayout.isEnabled = editTextInput.text.isNotEmpty()
        editTextLayout.isHintAnimationEnabled = false
    }

    override fun setTextColors() {
        super.setTextColors()
        if (isDeleted){
            editTextInput.setTextColor(ContextCompat.getColor(context, R.color.colorRed600))
        }
    }

    /**
     * For a deleted entity the value becomes the argument of the lng_entity_deleted string, e.g.
     * "Acme" gives GetLang.strById(R.string.lng_entity_deleted, "Acme"). Null or empty values pass
     * through unchanged.
     */
    override fun setText(value: String?) {
        super.setText(
            if (isDeleted && value?.isNotEmpty() == true) GetLang.strById(R.string.lng_entity_deleted, value) else value
        )
    }

    /**
     * Throws IllegalStateException when two or more items are checked, and returns null when none
     * is.
     */
    fun getSelectedItem(): CheckedItem<*>? {
        val checkedItems = selectedItems
        if (checkedItems.count() >= 2) {
            throw IllegalStateException("dropdown may have selected only one item")
        }
        return checkedItems.firstOrNull()
    }

    var onItemSelected: ((item: CheckedItem<*>, position: Int) -> Unit)?  = null

    override fun onViewClicked() {
        if(allItems.isEmpty()){
            return
        }

        val dropDown = ListPopupWindow(context)
        // The adapter and the click handler share this snapshot, so popup positions match the list
        // as it was when the popup opened.
        val items = allItems.toMutableList()
        dropDown.setAdapter(
            DropdownAdapter(context, items)
        )
        dropDown.anchorView = this

        dropDown.setOnItemClickListener { _, _, position, _ ->

            if (getSelectedItem() != items[position]) {
                setChecked(position)
            }
            dropDown.dismiss()
        }

        dropDown.show()
        @Suppress("UnnecessaryVariable")
        val weakRef = WeakReference(dropDown)
        destroyDialogClosure = {weakRef.get()?.dismiss()}
    }

    protected open fun setChecked(position: Int){
        isDeleted = false
        allItems.forEachIndexed { index, item ->
            item.setIsChecked(position == index)
        }
        // The callback is skipped while internalModeOn is set, but the value is still updated.
        if(!internalModeOn) {
            onItemSelected?.invoke(allItems[position], position)
        }
        updateValue()
    }
}
