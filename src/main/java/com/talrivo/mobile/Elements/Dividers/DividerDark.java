/*
 * Full-width dark divider element inflated from its own layout, keeping main_view so subclasses
 * can resize it. It also takes part in the overview list as an element with no data: it is always
 * visible, has no strategy, and its bind and data hooks do nothing.
 */
package com.talrivo.mobile.Elements.Dividers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.Elements.FullWidthElement;
import com.talrivo.mobile.R;

public class DividerDark extends BaseElement implements FullWidthElement, OverviewElement {

    protected View mainView;

    public DividerDark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        // Kept in a protected field so subclasses can change its size after this call.
        mainView = findViewById(R.id.main_view);
    }

    @Override
    public int[] getViewResources() {
        return new int[] {R.layout.element_divider_dark};
    }

    @Override
    public void bind() {
    }

    @Override
    public int getElementVisibility() {
        return View.VISIBLE;
    }

    @Override
    public OverviewElementDataStrategy getOverviewDataStrategy() {
        // No data strategy, so any caller must handle null.
        return null;
    }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy overviewElementDataStrategyForDatasource) {

    }

    @Override
    public void loadStrategyData() {
    }
}
