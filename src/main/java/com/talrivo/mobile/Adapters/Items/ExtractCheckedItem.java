/*
 * Selectable item with a photo, built from an id, name, checked flag, photo id and photo UUID, and
 * tagged with an extract item type that callers read back through getItemType.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment;

public class ExtractCheckedItem<T extends AbstractEntity> extends CheckedItemWithPhoto<T> {
    private ExtractDialogFragment.ExtractItemType itemType;

    public ExtractCheckedItem(String id, String name, boolean isChecked, int photoID, String photoUUID, ExtractDialogFragment.ExtractItemType itemType)
    {
        super(id, name, isChecked, photoID, photoUUID);
        this.itemType = itemType;
    }

    public ExtractDialogFragment.ExtractItemType getItemType() {
        return itemType;
    }
}
