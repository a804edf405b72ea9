/*
 * Ranking row variant that keeps the secondary label but hides the overdue and not-editable icons
 * and starts with an empty tag list.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class MultiLineRankingListItemSecondaryValue extends MultilineRankingListItemFull {

    public MultiLineRankingListItemSecondaryValue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        imgOverdueByClosingDate.setVisibility(View.GONE);
        imgNotEditable.setVisibility(View.GONE);

        setTags(new ArrayList<>());
    }
}
