/*
 * Base for a vertical block made of a header group and a container of child views, both taken from
 * element_list_container_with_header. Every constructor inflates that layout into this one.
 * Subclasses implement setupView, fill the container through addViews and empty it with
 * clearAllItems, and use the protected group for the header.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.R;

import java.util.List;

public abstract class ListedViewsWithHeader extends LinearLayout {

    private LinearLayout view_container;
    protected Group group;


    public ListedViewsWithHeader(Context context) {
        super(context);
        init();
    }

    public ListedViewsWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListedViewsWithHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ListedViewsWithHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        View rootLayout = inflate(getContext(), R.layout.element_list_container_with_header, this);
        group = (Group)rootLayout.findViewById(R.id.header_group);
        view_container = (LinearLayout)rootLayout.findViewById(R.id.view_container);
    }

    protected abstract void setupView();

    /**
     * The list form copies into an array and defers to the varargs form. That form appends views
     * in order after any already present, and Android throws if a view already has a parent.
     */
    protected void addViews(List<View> views){
        addViews(views.toArray(new View[views.size()]));
    }
    protected void addViews(View ... views){
        for (View view : views){
            view_container.addView(view);
        }
    }

    /**
     * Removes only the container's children; the header group stays in place.
     */
    public void clearAllItems(){
        view_container.removeAllViews();
    }
}
