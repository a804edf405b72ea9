/*
 * A list row built on EntityItemBase that hides the checkbox, the secondary texts and the primary
 * button, and shows the delete button. It fills the photo and name from a CheckedItem, using the
 * item's value as the displayed name and as the name passed to the photo.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ItemWithPicture;

public class SharingListItem extends EntityItemBase {
    public SharingListItem(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected boolean isCheckBoxVisible() {
        return false;
    }

    @Override
    protected boolean isDeleteButtonVisible() {
        return true;
    }

    @Override
    protected boolean isVisibleSecondaryTexts() {
        return false;
    }

    @Override
    public void setPhoto(CheckedItem item) {
        // The cast requires every item given to this row to also implement ItemWithPicture; any
        // other CheckedItem throws ClassCastException here.
        ItemWithPicture entity = (ItemWithPicture)item;
        byte[] photoData = entity.getPhoto();
        String name = item.getValue();

        entityPhoto.fill(item.getEntity(), photoData, entity.getPhotoResourceId(), name);

    }

    @Override
    public void setName(CheckedItem item) {
        setName(item.getValue());
    }

    @Override
    public String getDefaultSecondaryText() {
        return null;
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return false;
    }
}
