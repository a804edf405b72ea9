/*
 * Profile variant of Ranking that hides the hard-coded label and the text field and shows the
 * switch element. It lays out only the ranking buttons: flush left, 13 dp from the top, each
 * shrunk to 30 dp square. positionElements is overridden because Ranking's version makes the label
 * visible again.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.talrivo.mobile.Utils.Utility;

public class ProfileRanking extends Ranking {

    public ProfileRanking(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        hardcodedLabel.setVisibility(GONE);
        editTextLayout.setVisibility(GONE);

        setIsSwitchElementVisible(true);

        // Replaces the params Ranking set, dropping its 4 dp bottom margin and its
        // align-parent-bottom rule.
        editTextLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        if (ranking_buttons != null) {
            int[] imgResIds = getImgResIds();

            // The cast assumes the button row sits in a RelativeLayout. The params are set back on
            // the row so the margins take effect.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ranking_buttons.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = Utility.dpToPixels(13);
            ranking_buttons.setLayoutParams(layoutParams);

            this.requestLayout();

            for (int imgResId : imgResIds) {
                ToggleButton tgButton = findViewById(imgResId);
                tgButton.getLayoutParams().width = Utility.dpToPixels(30);
                tgButton.getLayoutParams().height = Utility.dpToPixels(30);
            }
        }
    }

    @Override
    protected void positionElements() {
        super.positionElements();
        // Runs after super so it undoes the VISIBLE that Ranking.positionElements sets.
        hardcodedLabel.setVisibility(GONE);
    }
}
