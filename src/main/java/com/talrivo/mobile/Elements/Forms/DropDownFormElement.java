/*
 * Contract for a dropdown form element. It loads CheckedItem choices, selects by id, reads the
 * selection as an item, id or entity, and marks deleted or invalid items.
 */
package com.talrivo.mobile.Elements.Forms;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;

import java.util.List;

public interface DropDownFormElement extends FormElement {
    void setItems(List<CheckedItem> items);

    CheckedItem getSelectedItem();

    boolean selectItemById(String id);

    String getSelectedItemID();

    void setShowDeletedSign(boolean val);

    DisplayableItem getSelectedEntity();

    void setInvalidItemText(String val);
}
