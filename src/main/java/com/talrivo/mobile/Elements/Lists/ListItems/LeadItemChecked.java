/*
 * Checked opportunity/lead row whose phantom avatar is filled with the Lead entity class.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Lead;

public class LeadItemChecked extends OpptyLeadItemChecked {
    public LeadItemChecked(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEntityPhantom() {
        entityPhoto.fill(Lead.class);
    }
}
