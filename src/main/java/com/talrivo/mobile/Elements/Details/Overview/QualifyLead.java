/*
 * Qualify button for a lead's overview. Its label is the localized qualify text in upper case. A
 * press hands the action to the QualifyStrategy with this view's context, and bind hides the view
 * unless the lead offers the qualify action.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.QualifyStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class QualifyLead extends AbstractQualifyMove<QualifyStrategy> {
    public QualifyLead(Context context) {
        super(context);
    }

    public QualifyLead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPrimaryButtonText() {
        return GetLang.strById(R.string.lng_qualify_lead_button_cell).toUpperCase();
    }

    @Override
    public void primaryButtonAction() {
        if (strategy != null)
            strategy.actionHandler(getContext());
    }

    @Override
    public void bind() {
        super.bind();
        // Without a strategy, bind leaves the visibility as it was.
        if (strategy != null)
            setVisibility(strategy.isVisible() ? VISIBLE : GONE);
    }
}
