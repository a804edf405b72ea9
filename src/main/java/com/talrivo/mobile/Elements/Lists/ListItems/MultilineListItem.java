/*
 * Photo row variant that hides the not-owner and overdue closing-date icons after the parent has
 * set up its views.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MultilineListItem extends MultilinePhotoListItem {

    public MultilineListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        img_not_owner.setVisibility(View.GONE);
        img_closing_date_overdue.setVisibility(View.GONE);
    }
}
