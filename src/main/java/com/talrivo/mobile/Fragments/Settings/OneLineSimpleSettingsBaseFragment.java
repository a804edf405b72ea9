/*
 * Shared base for single-line checkable setting lists. It points the list code of
 * ListWithGroupFragment at one row layout with a name, a photo and a checkbox that is always
 * shown, hides the group header, and fills each row from its item. Subclasses supply the items and
 * the click handling.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Fragments.BaseFragments.ListWithGroupFragment;
import com.talrivo.mobile.R;

/**
 * Fragment base class to show single line settings with image view.
 *
 * @see OneLineSimpleSettingsFragment
 */
public abstract class OneLineSimpleSettingsBaseFragment<D extends EntityModelBase> extends ListWithGroupFragment<D> {

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.photo_list_item_checked_or_labeled;
    }

    @Override
    protected int getGroupNameRes() {
        // No group name resource is given, since the group header is hidden below.
        return 0;
    }

    @Override
    protected int getNameLayout() {
        return R.id.itemName;
    }

    @Override
    protected int getPictureLayout() {
        return R.id.itemPhoto;
    }

    @Override
    protected int getCheckBoxId() {
        return R.id.itemCheck;
    }

    @Override
    protected boolean getIsCheckBoxVisible() {
        return true;
    }

    @Override
    protected boolean getIsGroupVisible() {
        return false;
    }

    @Override
    protected String getNameText(CheckedItem item) {
        return item.getValue();
    }

    @Override
    protected void setPicture(CheckedItem item, AvatarPhoto photo) {
        // Every item shown must be a CheckedItemWithPhoto; any other CheckedItem makes this cast
        // throw ClassCastException.
        photo.setEntityPicture(((CheckedItemWithPhoto) item).getPhotoResourceId());
    }
}
