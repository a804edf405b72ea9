/*
 * Final qualify-or-move element typed for any overview strategy; it adds only the constructor that
 * layout inflation calls.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;

public final
class QualifyMove extends AbstractQualifyMove<OverviewElementDataStrategy> {

    public QualifyMove(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
