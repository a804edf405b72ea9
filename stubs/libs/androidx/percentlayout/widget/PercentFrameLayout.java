// Stand-in for androidx.percentlayout.widget.PercentFrameLayout (androidx.percentlayout): a
// FrameLayout that applies its children's percent attributes (see PercentLayoutHelper).
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Unlike the library, which restores each child's original size after layout, this leaves the
     * percent-derived sizes in the children's layout params.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PercentLayoutHelper.adjustChildren(this, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
        private final float[] percents;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            percents = PercentLayoutHelper.read(attrs);
        }

        @Override
        public float[] getPercents() {
            return percents;
        }
    }
}
