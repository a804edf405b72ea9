/*
 * Checked-list row for opportunities. It keeps the selection behavior of OpptyLeadItemChecked and
 * fills its avatar placeholder from the Opportunity class.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.libpipeliner.entity.Opportunity;

public class OpptyItemChecked extends OpptyLeadItemChecked {

    public OpptyItemChecked(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setEntityPhantom() {
        // Passes only the class, so no picture data reaches the avatar.
        entityPhoto.fill(Opportunity.class);
    }
}
