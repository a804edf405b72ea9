/*
 * Selectable entity row inflated from its own profile layout rather than the base one. The
 * checkbox is shown, and the delete button, primary button and secondary texts are hidden. The
 * default secondary text is an empty string rather than null.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.mobile.R;

public class ProfileEntityItem extends EntityItemBase {

    public ProfileEntityItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_custom_profile_adding_item};
    }

    @Override
    protected boolean isDeleteButtonVisible() {
        return false;
    }

    @Override
    public String getDefaultSecondaryText() {
        return "";
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return false;
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return true;
    }

    @Override
    protected boolean isVisibleSecondaryTexts() {
        return false;
    }
}
