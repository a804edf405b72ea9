/*
 * Email variant of the linked item card that runs the normal binding and then hides itself when
 * its only linked item reports noLinkedItem.
 */
package com.talrivo.mobile.Elements.Details.Overview.CardView;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.CardViewStrategy;

public class EmailLinkedItemCardView extends LinkedItemCardView {
    public EmailLinkedItemCardView(Context context) {
        super(context);
    }

    public EmailLinkedItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmailLinkedItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmailLinkedItemCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void bindCardView() {
        super.bindCardView();

        CardViewStrategy strategy = (CardViewStrategy) getOverviewDataStrategy();

        // Returns early and leaves the card as bound unless the strategy holds exactly one item
        // whose relation info has noLinkedItem set, so two items or a single real link keep the
        // card. The cast assumes the items are ActivityLinkedItem.
        if (strategy.getItems().isEmpty() ||
                strategy.getItems().size() != 1 ||
                !((ActivityLinkedItem)strategy.getItems().get(0)).getRelationInfo().noLinkedItem) {
            return;
        }

        setVisibility(GONE);
    }
}
