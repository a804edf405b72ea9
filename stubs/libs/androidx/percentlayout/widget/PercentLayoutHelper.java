// Stand-in for androidx.percentlayout.widget.PercentLayoutHelper (androidx.percentlayout): reads a
// child's percent attributes and sizes the child from them before its parent measures it. The
// attributes are found by name in any namespace; values such as "50%" (fraction or string) are read.
package androidx.percentlayout.widget;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

final class PercentLayoutHelper {
    private static final List<String> NAMES = Arrays.asList("layout_widthPercent", "layout_heightPercent",
            "layout_marginLeftPercent", "layout_marginTopPercent", "layout_marginRightPercent", "layout_marginBottomPercent");

    interface PercentLayoutParams {
        /** The fractions in the order of NAMES, NaN where not set; null when none is set. */
        float[] getPercents();
    }

    static float[] read(AttributeSet attrs) {
        float[] p = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int k = NAMES.indexOf(attrs.getAttributeName(i));
            if (k < 0) continue;
            if (p == null) {
                p = new float[NAMES.size()];
                Arrays.fill(p, Float.NaN);
            }
            String v = attrs.getAttributeValue(i);
            int percent = v.indexOf('%');
            p[k] = percent < 0 ? Float.parseFloat(v) : Float.parseFloat(v.substring(0, percent)) / 100f;
        }
        return p;
    }

    /** Widths and left/right margins are fractions of the parent's width, the others of its height. */
    static void adjustChildren(ViewGroup host, int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int h = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = host.getChildAt(i).getLayoutParams();
            float[] p = lp instanceof PercentLayoutParams ? ((PercentLayoutParams) lp).getPercents() : null;
            if (p == null) continue;
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            if (!Float.isNaN(p[0])) m.width = Math.round(w * p[0]);
            if (!Float.isNaN(p[1])) m.height = Math.round(h * p[1]);
            if (!Float.isNaN(p[2])) m.leftMargin = Math.round(w * p[2]);
            if (!Float.isNaN(p[3])) m.topMargin = Math.round(h * p[3]);
            if (!Float.isNaN(p[4])) m.rightMargin = Math.round(w * p[4]);
            if (!Float.isNaN(p[5])) m.bottomMargin = Math.round(h * p[5]);
        }
    }
}
