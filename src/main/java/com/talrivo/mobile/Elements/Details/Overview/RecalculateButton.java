/*
 * Reuses the qualify/move button layout as a recalculate button, with a bordered background,
 * primary-colored text and a localized title. The click-listener hook is overridden with an empty
 * body, so the base class's listener setup is replaced with nothing here.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public final class RecalculateButton extends AbstractQualifyMove<OverviewElementDataStrategy> {
    public RecalculateButton(Context context) {
        super(context);
    }

    public RecalculateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // Runs after super.init so the restyling applies to the button the base class has already
        // set up.
        btnPrimaryGreen.setBackgroundResource(R.drawable.button_bordered);
        btnPrimaryGreen.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary600));
    }

    @Override
    protected String getPrimaryButtonText() {
        return GetLang.strById(R.string.lng_recalculate_btn_title);
    }

    @Override
    protected void setPrimaryButtonClickListener() {
        // do nothing
    }
}
