/*
 * Sets the fixed look of a selectable entity row: the checkbox is shown, and the primary button,
 * delete button and secondary texts are hidden. There is no default secondary text. Subclasses
 * supply only setEntityPhantom, which fills the avatar placeholder for their entity type.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public abstract class OpptyLeadItemChecked extends EntityItemBase {

    public OpptyLeadItemChecked(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setEntityPhantom();

    @Override
    public boolean isPrimaryButtonVisible() {
        return false;
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return true;
    }

    @Override
    protected boolean isDeleteButtonVisible() {
        return false;
    }

    @Nullable
    @Override
    public String getDefaultSecondaryText() {
        return null;
    }

    @Override
    protected boolean isVisibleSecondaryTexts() {
        return false;
    }
}
