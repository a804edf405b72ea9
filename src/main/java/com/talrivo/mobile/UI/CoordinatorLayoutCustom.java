/*
 * Every touch event first triggers the callback's onDispatch hook, whether or not forwarding
 * happens. The same event is then forwarded to the dispatcher view when one is set and forwarding
 * is allowed, either by the override flag or by the callback's isAllowed. After that, the layout's
 * own handling runs and its result is returned; the dispatcher view's result is ignored.
 */
package com.talrivo.mobile.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator layout that also forwards its touch events to a dispatcher view when
 * dispatching is allowed.
 */
public class CoordinatorLayoutCustom extends CoordinatorLayout {

    private OnViewDispatch onViewDispatch;
    private View dispatcherView;
    /**
     * When true, forwarding happens even with no callback set.
     */
    private boolean overrideAllowDispatch;

    public CoordinatorLayoutCustom(Context context) {
        super(context);
    }

    public CoordinatorLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayoutCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (onViewDispatch != null) {
            onViewDispatch.onDispatch();
        }

        // The event is passed unchanged, so the dispatcher view gets coordinates relative to this
        // layout, not to itself.
        if (dispatcherView != null && isDispatchTouchAllowed()) {
            dispatcherView.dispatchTouchEvent(event);

            if (onViewDispatch != null) {
                // Runs only after a forward has actually happened.
                onViewDispatch.onDispatchingAllowed();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isDispatchTouchAllowed() {
        // With the override off, both a non-null callback and its isAllowed are required, and
        // isAllowed is asked again on every event.
        if (!overrideAllowDispatch) {
            return onViewDispatch != null && onViewDispatch.isAllowed();
        }
        return true;
    }

    public View getDispatcherView() {
        return dispatcherView;
    }

    public OnViewDispatch getOnViewDispatch() {
        return onViewDispatch;
    }

    public boolean isOverrideAllowDispatch() {
        return overrideAllowDispatch;
    }

    public void setDispatcherView(View dispatcherView) {
        this.dispatcherView = dispatcherView;
    }

    /**
     * Sets both the target and its callback, replacing any callback set earlier.
     */
    public void setDispatcherView(View dispatcherView, OnViewDispatch onViewDispatch) {
        this.onViewDispatch = onViewDispatch;
        this.dispatcherView = dispatcherView;
    }

    public void setOnViewDispatch(OnViewDispatch onViewDispatch) {
        this.onViewDispatch = onViewDispatch;
    }

    public void setOverrideAllowDispatch(boolean overrideAllowDispatch) {
        this.overrideAllowDispatch = overrideAllowDispatch;
    }

    public interface OnViewDispatch {
        boolean isAllowed();

        void onDispatch();

        void onDispatchingAllowed();
    }
}
