/*
 * Wraps a parent-account relation type as a checkable row labelled with its relation name.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.ParentAccountRelationType;

public class ParentAccountRelationTypeItem extends CheckedItem<ParentAccountRelationType>{
    public ParentAccountRelationTypeItem(ParentAccountRelationType obj) {
        super(obj);
        // Clears value after the superclass constructor, so with no entity getValue returns null
        // instead of any text that constructor stored.
        this.value = null;
    }

    @Override
    public String getValue() {
        if (getEntity() == null) return value;
        return getEntity().getRelationName();
    }
}
