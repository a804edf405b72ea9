/*
 * An abstract LinearLayout that, while it is being constructed, inflates each layout resource a
 * subclass lists into itself and then lets the subclass look up its child views. Subclasses supply
 * both the resource ids and the lookup step.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class SimpleListItem extends LinearLayout {
    private LayoutInflater inflater;

    public SimpleListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because init runs inside the constructor, subclass overrides execute before the
        // subclass's own field initializers run, so they must not rely on values assigned there.
        init();
    }

    private void init() {
        // Inflation has to come first so that findViewById calls in initializeElements can find
        // the new children.
        initializeLayouts();
        initializeElements();
    }

    private void initializeLayouts() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int layoutResouce : getViewResources()) {
            inflateLayout(layoutResouce);
        }
    }

    private void inflateLayout(int layoutResource) {
        // Passing this as the root attaches each inflated layout as children of this view, in
        // array order.
        inflater.inflate(layoutResource, this);
    }

    public abstract int[] getViewResources();

    public abstract void initializeElements();
}
