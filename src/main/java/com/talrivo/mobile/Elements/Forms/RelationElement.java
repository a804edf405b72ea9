/*
 * Form element contract for a relation that takes a source id and reports, then clears, its last
 * changed item.
 */
package com.talrivo.mobile.Elements.Forms;

import com.talrivo.mobile.Adapters.Items.CheckedItem;

public interface RelationElement extends FormElement {
    void setSourceID(String id);

    CheckedItem getChangedItem();

    void clearChangedItem();
}
