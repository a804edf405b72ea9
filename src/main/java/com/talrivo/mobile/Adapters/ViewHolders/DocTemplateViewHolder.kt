/*
 * Checkable list row for document templates. bindView shows the photo and filename from a
 * DocTemplateBinding, then restores the checkbox state and visibility. It also wires a row click
 * that notifies the listener and toggles the checkbox.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import android.view.View
import android.view.ViewGroup

import com.talrivo.mobile.DataModels.Lookups.DocTemplateEntity
import com.talrivo.mobile.Elements.Lists.ListItems.AccountInOpptyItemChecked
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding

class DocTemplateViewHolder : PreviewViewHolder<DocTemplateEntity, AccountInOpptyItemChecked> {

    constructor(resourceID: Int, parent: ViewGroup, bindingType: Int) : super(resourceID, parent, bindingType)

    constructor(view: AccountInOpptyItemChecked, defaultBindingType: Int) : super(view, defaultBindingType)

    override fun bindView() {
        val binding = binding as MultiLinePhotoListItemBinding
        view.setPhoto(DocTemplateEntity::class.java, binding)
        view.setName(binding.firstValue)
        val checkBox = view.checkBox!!
        // The listener is cleared before isChecked is restored, so restoring state on a recycled
        // row does not report a change for this item.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = isChecked
        val checkBoxVisibility = if (removeCheckBox) View.GONE else View.VISIBLE
        checkBox.visibility = checkBoxVisibility
        (view as View).setOnClickListener {
            listener?.onItemClick(item)
            if (checkCheckboxOnItemClick()) {
                val clickedCheckBox = view.checkBox!!
                clickedCheckBox.isChecked = !clickedCheckBox.isChecked
            }
        }
        checkBox.setOnCheckedChangeListener { _, checked -> listener?.onCheckChange(item, checked) }
    }

    override fun getBinding(): ItemBinding = DocTemplateBinding(item as DocTemplateEntity)

    protected fun checkCheckboxOnItemClick(): Boolean {
        // Always true, so every row click toggles the checkbox.
        return true
    }

}
