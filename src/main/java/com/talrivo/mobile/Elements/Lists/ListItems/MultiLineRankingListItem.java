/*
 * Ranking row variant that hides the secondary label, the overdue and not-editable icons, and
 * starts with an empty tag list.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class MultiLineRankingListItem extends MultilineRankingListItemFull {

    public MultiLineRankingListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        secondaryLabel.setVisibility(View.GONE);
        imgOverdueByClosingDate.setVisibility(View.GONE);
        imgNotEditable.setVisibility(View.GONE);

        setTags(new ArrayList<>());
    }
}
