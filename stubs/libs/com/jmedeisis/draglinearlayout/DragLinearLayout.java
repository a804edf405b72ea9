// Stand-in for com.jmedeisis.draglinearlayout.DragLinearLayout: a vertical LinearLayout whose drag
// views follow the finger when pressed on their handle and change places with a neighbour once they
// pass its middle, reporting each swap.
package com.jmedeisis.draglinearlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class DragLinearLayout extends LinearLayout {

    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }

    private final Map<View, View> handles = new HashMap<>();
    private OnViewSwapListener swapListener;
    private View dragged;
    private float downY, lastY;

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No override of setOrientation follows, so a later HORIZONTAL is accepted here, while the
        // library's layout throws IllegalArgumentException for it.
        setOrientation(VERTICAL);
    }

    public void setOnViewSwapListener(OnViewSwapListener swapListener) {
        this.swapListener = swapListener;
    }

    public void addDragView(View child, View dragHandle) {
        addView(child);
        handles.put(child, dragHandle);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child != dragged) handles.remove(child);
    }

    /** The drag view whose handle is under the point, if any. */
    private View findDragView(float x, float y) {
        Rect r = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View handle = handles.get(getChildAt(i));
            if (handle == null) continue;
            r.set(0, 0, handle.getWidth(), handle.getHeight());
            offsetDescendantRectToMyCoords(handle, r);
            if (r.contains((int) x, (int) y)) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = findDragView(ev.getX(), ev.getY());
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragged != null
                        && Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragged == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                dragged.setTranslationY(dragged.getTranslationY() + ev.getY() - lastY);
                lastY = ev.getY();
                swapIfPassed();
                return true;
            default:
                dragged.setTranslationY(0);
                dragged = null;
                return true;
        }
    }

    private void swapIfPassed() {
        int index = indexOfChild(dragged);
        float middle = dragged.getTop() + dragged.getTranslationY() + dragged.getHeight() / 2f;
        int target = index;
        if (index + 1 < getChildCount() && middle > getChildAt(index + 1).getTop() + getChildAt(index + 1).getHeight() / 2f) {
            target = index + 1;
        } else if (index > 0 && middle < getChildAt(index - 1).getTop() + getChildAt(index - 1).getHeight() / 2f) {
            target = index - 1;
        }
        if (target == index) return;
        View other = getChildAt(target);
        // The two views take their new places at once (the next layout puts them there too); the
        // dragged view's translation makes up for its move, so it stays under the finger.
        int shift = target > index ? other.getHeight() : -other.getHeight();
        removeViewAt(index);
        addView(dragged, target);
        dragged.offsetTopAndBottom(shift);
        // The neighbour jumps to its new place at once here, while the library animates its move.
        other.offsetTopAndBottom(target > index ? -dragged.getHeight() : dragged.getHeight());
        dragged.setTranslationY(dragged.getTranslationY() - shift);
        if (swapListener != null) swapListener.onSwap(dragged, index, other, target);
    }
}
