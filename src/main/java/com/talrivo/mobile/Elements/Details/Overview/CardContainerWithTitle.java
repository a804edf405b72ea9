/*
 * An abstract LinearLayout base that inflates a titled card layout into itself and keeps a
 * reference to its inner container. Subclasses call addViews to stack their own views in that
 * container below the title.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivo.mobile.R;

public abstract class CardContainerWithTitle extends LinearLayout {
    private TextView title;
    private LinearLayout view_container;

    public CardContainerWithTitle(Context context) {
        super(context);
        init();
    }

    public CardContainerWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardContainerWithTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = inflate(getContext(), R.layout.element_card_container_with_title, this);
        title = (TextView) root.findViewById(R.id.title);
        view_container = (LinearLayout)root.findViewById(R.id.view_container);
    }

    /**
     * Views are appended to the inner container in argument order, not to this layout itself; as
     * with any addView, a view that already has a parent is rejected.
     */
    protected void addViews(View... views) {
        for (View view : views) {
            view_container.addView(view);
        }
    }

}
