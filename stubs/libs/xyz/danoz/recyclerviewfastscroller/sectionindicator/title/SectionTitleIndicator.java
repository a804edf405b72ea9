// Stand-in for xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator (as
// forked for the app): a bubble with the title of the section at the fast scroller's position. The
// scroller shows it while dragged and moves it to the same height within the bubble's parent.
package xyz.danoz.recyclerviewfastscroller.sectionindicator.title;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class SectionTitleIndicator extends TextView {

    public SectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setBackgroundColor(0xFF616161);
        setTextColor(Color.WHITE);
        setVisibility(INVISIBLE);
    }

    public void setTitleText(String title) {
        setText(title);
    }

    /** progress 0 puts the bubble at the top of its parent, 1 at the bottom. */
    public void setProgress(float progress) {
        int parentHeight = ((View) getParent()).getHeight();
        setY(Math.max(0f, Math.min(progress * parentHeight - getHeight() / 2f, parentHeight - getHeight())));
    }

    /** Hides the bubble and drops the title, which belonged to the former data. */
    public void refresh() {
        setVisibility(INVISIBLE);
        setText(null);
    }
}
