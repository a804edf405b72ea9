/*
 * Adds a secondary text value and its colour resource id to the single-line binding.
 */
package com.talrivo.mobile.Elements.Lists.ListItems.Bindings;

import androidx.annotation.ColorRes;

public interface MultiLineListItemBinding extends SingleLineListItemBinding {
    String getSecondaryValue();

    /**
     * The annotation marks this as a colour resource id, not a resolved colour value.
     */
    @ColorRes
    int getSecondaryTextColorRes();
}
