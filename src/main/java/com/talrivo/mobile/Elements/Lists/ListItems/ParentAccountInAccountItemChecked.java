/*
 * Selectable variant of the parent account row. It shows the checkbox and the text arrow and hides
 * the delete and primary buttons, while keeping the parent's colored relation-type entry and
 * default secondary text.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ParentAccountInAccountItemChecked extends ParentAccountInAccountItem {
    public ParentAccountInAccountItemChecked(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return true;
    }

    @Override
    protected boolean isDeleteButtonVisible() {
        return false;
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return false;
    }

    @Override
    protected boolean isTextArrowVisible() {
        return true;
    }

}
