/*
 * List footer row that inflates a progress layout into itself and tints the spinner's
 * indeterminate drawable with the colorBlack500 resource.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.talrivo.mobile.R;

public class LoadMoreListItem extends FrameLayout {
    public LoadMoreListItem(Context context) {
        super(context);

        init();
    }

    public LoadMoreListItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void inflateLayout() {
        final String infService = Context.LAYOUT_INFLATER_SERVICE;
        final LayoutInflater li;
        li = (LayoutInflater) getContext().getSystemService(infService);


        int layoutId = R.layout.preview_list_load_more_layout;
        li.inflate(layoutId, this);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Drawable draw = progressBar.getIndeterminateDrawable();
        // MULTIPLY blends the drawable's own colors with the tint instead of replacing them
        // outright.
        draw.setColorFilter(
                getResources().getColor(R.color.colorBlack500),
                PorterDuff.Mode.MULTIPLY);

    }

    private void init()
    {
        inflateLayout();
    }
}
