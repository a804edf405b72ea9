/*
 * Drop-down form element drawn as a group of radio buttons with icons. Items come from a
 * DropDownStrategy after each refresh, and selection is read from the checked radio item. The
 * group name acts as the label, and no entity is ever returned.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy
import com.talrivo.mobile.UI.Buttons.RadioButtonWithIconGroup

class FormRadioButtonWithIconGroup(context: Context, attrs: AttributeSet?) : RadioButtonWithIconGroup(context, attrs), DropDownFormElement {

    @Suppress("UNCHECKED_CAST")
    override fun setItems(itemsList: List<CheckedItem<DisplayableItem>>?) {
        setRadioItems(itemsList?.toList() as List<CheckedItemWithPhoto<*>>)
    }

    override fun setInvalidItemText(text: String?) {
    }

    override fun setShowDeletedSign(showDeletedSign: Boolean) {
    }

    /**
     * Marks the first row whose data id equals id and returns true. If no row matches, it returns
     * false and leaves the selection as it was. A null id matches rows whose data or id is null.
     */
    override fun selectItemById(id: String?): Boolean {
        radioButtonList.firstOrNull { it.data?.id == id }?.also {
            it.isRadioSelected = true
            return true
        }

        return false
    }

    /**
     * Null when no item is checked.
     */
    override fun getSelectedItemID(): String? {
        return getRadioItems().firstOrNull { it.isChecked }?.getId()
    }

    override fun getSelectedItem(): CheckedItem<*> {
        // Throws NoSuchElementException when no item is checked, so callers need a selection
        // first.
        return getRadioItems().first { it.isChecked }
    }

    override fun getSelectedEntity(): AbstractEntity? = null

    override fun setLabel(label: String?) {
        setGroupName(label)
    }

    /**
     * Items are re-applied only when the strategy is a DropDownStrategy whose items list passes
     * the cast, and otherwise the current radio items stay.
     */
    @Suppress("UNCHECKED_CAST")
    override fun runAfterRefresh() {
        super.runAfterRefresh()
        ((dataStrategy as? DropDownStrategy)?.items as? MutableList<CheckedItem<DisplayableItem>>)?.let { setItems(it) }
    }
}
