/*
 * Reuses the closing-date-with-ranking element to show lead age in days. It restyles the second
 * text to a larger black style, hides the calendar icon, puts an upper-cased lead-age label in the
 * first text, and makes the info click handler do nothing.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class DaysInQueueWithRanking extends ClosingDateWithRanking {
    public DaysInQueueWithRanking(Context context) {
        super(context);
    }

    public DaysInQueueWithRanking(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        Utility.setTextAppearance(secondText, R.style.text_black800_24);
        calendarImage.setVisibility(View.GONE);
    }

    @Override
    protected void setFirstText() {
        firstText.setText(GetLang.strById(R.string.lng_lead_age_days).toUpperCase());
    }

    /**
     * Left empty so taps on the info area have no effect for this element.
     */
    @Override
    protected void cdInfoOnClickListenerHandler() {

    }
}
