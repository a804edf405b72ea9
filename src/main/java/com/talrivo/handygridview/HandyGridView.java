package com.talrivo.handygridview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.talrivo.handygridview.listener.OnItemCapturedListener;
import com.talrivo.handygridview.scrollrunner.OnItemMovedListener;
import com.talrivo.handygridview.scrollrunner.OnceRunnable;
import com.talrivo.handygridview.utils.ReflectUtil;
import com.talrivo.handygridview.utils.SdkVerUtils;

/**
 * GridView whose items can be dragged to reorder them. A captured item follows the finger, and
 * each time it passes over another position the adapter (an OnItemMovedListener) is told to move
 * it there. Near the top or bottom edge the grid scrolls by itself.
 */
public class HandyGridView extends GridView {

    /**
     * LONG_PRESS: a long press starts the drag (see setAutoOptimize). TOUCH: a touch on an item
     * captures it at once. NONE: items cannot be dragged.
     */
    public enum MODE {
        LONG_PRESS,
        TOUCH,
        NONE
    }

    private static final int FRAME_MS = 16;

    private MODE mMode = MODE.LONG_PRESS;
    private boolean mAutoOptimize = true;
    // Edge scrolling speed in pixels per second.
    private int mScrollSpeed = 750;
    private OnItemCapturedListener mCapturedListener;
    private OnItemLongClickListener mLongClickListener;

    private View mCaptured;
    private int mDragPosition = INVALID_POSITION;
    private float mLastX, mLastY;
    // Finger position inside the captured item when it was captured.
    private float mOffsetX, mOffsetY;

    private final OnceRunnable mEdgeScroll = new OnceRunnable() {
        @Override
        public void onRun() {
            int dy = edgeScrollDelta();
            if (mCaptured == null || dy == 0) {
                return;
            }
            if (SdkVerUtils.isAbove19()) {
                scrollListBy(dy);
            } else {
                ReflectUtil.invokeMethod(HandyGridView.this, "trackMotionScroll", new Object[]{-dy, -dy}, new Class[]{int.class, int.class});
            }
            moveToFinger();
        }
    };

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The caller's listener runs first; if it does not consume the long press, the grid may
        // capture the pressed item.
        super.setOnItemLongClickListener((parent, view, position, id) -> {
            if (mLongClickListener != null && mLongClickListener.onItemLongClick(parent, view, position, id)) {
                return true;
            }
            return (mMode == MODE.TOUCH || mMode == MODE.LONG_PRESS && mAutoOptimize) && capture(position);
        });
    }

    public void setMode(MODE mode) {
        mMode = mode;
    }

    public boolean isTouchMode() {
        return mMode == MODE.TOUCH;
    }

    public boolean isNoneMode() {
        return mMode == MODE.NONE;
    }

    /**
     * When true (the default), a long press in LONG_PRESS mode starts the drag by itself. When
     * false, a long press only reaches the OnItemLongClickListener, which may switch to TOUCH mode
     * to let the pressed item be captured.
     */
    public void setAutoOptimize(boolean autoOptimize) {
        mAutoOptimize = autoOptimize;
    }

    public void setScrollSpeed(int pixelsPerSecond) {
        mScrollSpeed = pixelsPerSecond;
    }

    public void setOnItemCapturedListener(OnItemCapturedListener listener) {
        mCapturedListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mLastX = ev.getX();
        mLastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == MODE.TOUCH && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            capture(pointToPosition((int) mLastX, (int) mLastY));
        }
        return mCaptured != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCaptured == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveToFinger();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (mCaptured != null) {
            // After a move the views are bound anew, and the dragged item may now sit in another
            // child view; its look (as the capture listener set it) goes with it.
            View v = getChildAt(mDragPosition - getFirstVisiblePosition());
            if (v != null && v != mCaptured) {
                v.setScaleX(mCaptured.getScaleX());
                v.setScaleY(mCaptured.getScaleY());
                v.setAlpha(mCaptured.getAlpha());
                v.setElevation(mCaptured.getElevation());
                mCaptured.setScaleX(1f);
                mCaptured.setScaleY(1f);
                mCaptured.setAlpha(1f);
                mCaptured.setElevation(0f);
                mCaptured = v;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCaptured != null) {
            // Drawn last and under the finger, leaving its own cell empty.
            canvas.save();
            canvas.translate(mLastX - mOffsetX - mCaptured.getLeft(), mLastY - mOffsetY - mCaptured.getTop());
            super.drawChild(canvas, mCaptured, getDrawingTime());
            canvas.restore();
            if (edgeScrollDelta() != 0) {
                mEdgeScroll.postDelaySelf(this, FRAME_MS);
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return child != mCaptured && super.drawChild(canvas, child, drawingTime);
    }

    private boolean isFixed(int position) {
        ListAdapter adapter = getAdapter();
        return adapter instanceof OnItemMovedListener && ((OnItemMovedListener) adapter).isFixed(position);
    }

    private boolean capture(int position) {
        View v = getChildAt(position - getFirstVisiblePosition());
        if (v == null || isFixed(position)) {
            return false;
        }
        mCaptured = v;
        mDragPosition = position;
        mOffsetX = mLastX - v.getLeft();
        mOffsetY = mLastY - v.getTop();
        getParent().requestDisallowInterceptTouchEvent(true);
        if (mCapturedListener != null) {
            mCapturedListener.onItemCaptured(v, position);
        }
        invalidate();
        return true;
    }

    // Moves the dragged item to the position under the finger, if that is another, unfixed one.
    private void moveToFinger() {
        int to = pointToPosition((int) mLastX, (int) mLastY);
        ListAdapter adapter = getAdapter();
        if (to == INVALID_POSITION || to == mDragPosition || isFixed(to) || !(adapter instanceof OnItemMovedListener)) {
            return;
        }
        ((OnItemMovedListener) adapter).onItemMoved(mDragPosition, to);
        mDragPosition = to;
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    private void release() {
        View v = mCaptured;
        mCaptured = null;
        mEdgeScroll.removeSelf(this);
        invalidate();
        if (mCapturedListener != null) {
            mCapturedListener.onItemReleased(v, mDragPosition);
        }
    }

    // Scroll step for one frame: up within the top sixth of the grid, down within the bottom sixth.
    private int edgeScrollDelta() {
        int edge = getHeight() / 6;
        int step = Math.max(1, mScrollSpeed * FRAME_MS / 1000);
        if (mLastY < edge) {
            return -step;
        }
        if (mLastY > getHeight() - edge) {
            return step;
        }
        return 0;
    }
}
