package com.talrivo.mobile.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that moves a target view (a toolbar above the list) with its scrolling: scrolling
 * down slides the target up by as much as its height, scrolling up brings it back. scrollDispatch
 * off stops passing touch scrolls to the nested scrolling parent.
 */
public class CustomRecyclerView extends RecyclerView {

    public boolean scrollDispatch = true;
    private View targetView;
    private boolean skipNextTargetViewScrolling;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(@Nullable View targetView) {
        this.targetView = targetView;
    }

    /**
     * The next scroll, e.g. one caused by inserted rows, leaves the target view where it is.
     */
    public void disableNextTargetViewScrolling() {
        skipNextTargetViewScrolling = true;
    }

    public void targetViewAnimateShow(int duration) {
        if (targetView != null) {
            targetView.animate().translationY(0f).setDuration(duration).start();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (skipNextTargetViewScrolling) {
            skipNextTargetViewScrolling = false;
            return;
        }
        if (targetView != null && dy != 0) {
            // Kept between -height (hidden above) and 0 (fully shown).
            float translation = targetView.getTranslationY() - dy;
            targetView.setTranslationY(Math.max(-targetView.getHeight(), Math.min(0f, translation)));
        }
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        if (type == ViewCompat.TYPE_TOUCH && !scrollDispatch) {
            return false;
        }
        return super.startNestedScroll(axes, type);
    }
}
