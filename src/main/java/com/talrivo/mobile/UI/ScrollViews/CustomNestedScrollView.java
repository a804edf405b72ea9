package com.talrivo.mobile.UI.ScrollViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Nested scroll view whose touch intercepting can be switched off, so an inner list or element
 * keeps the gesture, and which can stop passing its scrolls and flings on to the nested scrolling
 * parent (the app bar then stays where it is).
 */
public class CustomNestedScrollView extends NestedScrollView {

    public boolean disableIntercept;
    private boolean scrollDispatch = true;
    private boolean flingDispatch = true;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomNestedScrollView setScrollDispatch(boolean scrollDispatch) {
        this.scrollDispatch = scrollDispatch;
        return this;
    }

    public CustomNestedScrollView setFlingDispatch(boolean flingDispatch) {
        this.flingDispatch = flingDispatch;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !disableIntercept && super.onInterceptTouchEvent(ev);
    }

    /**
     * Without a started nested scroll nothing is dispatched: touch scrolls follow scrollDispatch,
     * the scrolls of a fling follow flingDispatch.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        if (!(type == ViewCompat.TYPE_TOUCH ? scrollDispatch : flingDispatch)) {
            return false;
        }
        return super.startNestedScroll(axes, type);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return flingDispatch && super.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return flingDispatch && super.dispatchNestedFling(velocityX, velocityY, consumed);
    }
}
