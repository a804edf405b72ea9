/*
 * Form drop-down that can ask for confirmation before a selection and fills its items from a
 * DropDownStrategy. setChecked shows a yes/no InfoDialog when getConfirmationDialogText returns
 * text. On yes, or right away when it returns null, it falls through to the parent's setChecked.
 * The DropDownFormElement members select by id, expose the selected item's id and entity, and
 * toggle the deleted look.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.Elements.Forms.DropDownFormElement
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy

import java.lang.ref.WeakReference

/**
 * special DropDown which has confirmation dialog
 */
@SuppressLint("CustomViewStyleable")
open class FormDropdownEnhanced(context: Context, attrs: AttributeSet?): DropdownEnhanced(context, attrs),
    DropDownFormElement {

    protected data class ConfirmationText(val titleRes: Int, val messageRes: Int)
    /**
     * Returning null, the default here, skips the dialog; subclasses return title and message
     * string resources to require confirmation.
     */
    protected open fun getConfirmationDialogText(): ConfirmationText? = null

    override fun setChecked(position: Int) {
        val text = getConfirmationDialogText()
        if (text != null) {
            val dialog = InfoDialog(context)
                .show(
                    text.titleRes,
                    text.messageRes,
                    android.R.string.yes, { _, _ ->
                        super.setChecked(position)
                    },
                    android.R.string.no, { _, _ -> }
                )
            val weakRef = WeakReference(dialog)
            // Dismisses a still-open earlier dialog so that only one confirmation is pending.
            destroyDialogClosure?.invoke()
            destroyDialogClosure = {weakRef.get()?.dismiss()}
        } else {
            checked(position)
        }
    }

    /**
     * Lets subclasses apply a selection without the confirmation step, since super here is bound
     * to DropdownEnhanced.setChecked.
     */
    open fun checked(position: Int) = super.setChecked(position)

    //region DropDownFormElement }

    override fun runAfterRefresh() {
        super.runAfterRefresh()
        val strategy = dataStrategy as? DropDownStrategy
        if (strategy != null) {
            // If the strategy's items cannot be cast, an empty list is set, leaving the drop-down
            // with no choices.
            setItems(strategy.items as? MutableList<CheckedItem<DisplayableItem>> ?: mutableListOf())
        }
    }

    override fun setItems(itemsList: List<CheckedItem<DisplayableItem>>) {
        setSelectableItems(itemsList)
    }

    /**
     * Checks every item whose id equals id and unchecks the rest. A second match throws
     * IllegalStateException after the first one was already checked, e.g. ids a, b, a with id a.
     * With no match all items end unchecked, false is returned and updateValue is not called.
     */
    override fun selectItemById(id: String): Boolean {
        var isSelected = false
        allItems.forEach { item ->
            if(item.getId() == id){
                if(isSelected) throw IllegalStateException("more items are checked")
                isSelected = true
                item.setIsChecked(true)
            }else{
                item.setIsChecked(false)
            }
        }
        if(isSelected){
            updateValue()
        }
        return isSelected
    }

    override fun getSelectedItemID(): String? = getSelectedItem()?.getId()

    override fun getSelectedEntity(): DisplayableItem? = getSelectedItem()?.getEntity()

    override fun setInvalidItemText(text: String?) {
        // A null text is passed on as an empty string.
        setValueIfEmpty(text ?: "")
        updateTextView()
    }

    override fun setShowDeletedSign(showDeletedSign: Boolean) {
        // isDeleted is what DropdownEnhanced checks in setTextColors and setText; the view is then
        // refreshed.
        isDeleted = showDeletedSign
        updateTextView()
    }
    //endregion DropDownFormElement }
}
