package com.talrivo.mobile.Elements.Common;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * TextView that records whether its text ended up ellipsized, checked after each global layout
 * pass.
 */
public class LongTextView extends TextView {

    private boolean isEllipsized;
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    public LongTextView(Context context) {
        super(context);
        init();
    }

    public LongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LongTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnGlobalLayoutListener();
    }

    private void removeOnGlobalLayoutListener() {
        getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Kept in a field so the detach step removes the same instance that was added.
     */
    private void init() {
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = getLayout();
                // getLayout is null before the first layout.
                if (layout != null){
                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        // Only the last line is checked; truncation by a line limit puts the
                        // ellipsis there.
                        int ellipsisCount = layout.getEllipsisCount(lines - 1);
                        if (ellipsisCount > 0){
                            // The flag is never cleared in this class. Once set, it stays true for
                            // the view's lifetime.
                            isEllipsized = true;
                        }
                    }
                }
            }
        };

        getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public boolean isEllipsized() {
        return isEllipsized;
    }
}
