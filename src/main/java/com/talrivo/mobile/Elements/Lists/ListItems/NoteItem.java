/*
 * Shows a note as a CommonListItem row whose listener setup is overridden to do nothing, so this
 * hook attaches no listeners.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class NoteItem extends CommonListItem {
    public NoteItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElementsListeners() {
        // because we don't need here any listeners
    }


}
