/*
 * Watcher row whose editability, and with it the delete button, depends on whether the bound item
 * has an entity.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Adapters.Items.CheckedItem;

public class MessageWatcherItem extends SharingListItem {
    private boolean isEditable = true;

	public MessageWatcherItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(CheckedItem checkedItem) {
		// setIsEditable runs before super.bind so the parent's delete and primary visibility
		// checks use the value just computed.
		isEditable = checkedItem.getEntity() != null;
		setIsEditable(isEditable);
		super.bind(checkedItem);
	}

	@Override
    protected boolean isDeleteButtonVisible() {
        return isEditable;
    }
}
