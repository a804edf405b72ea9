/*
 * Contract for an overview element: load its strategy's data, bind that data into views, report
 * visibility, and hold the strategy it reads from.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;

public interface OverviewElement<S extends OverviewElementDataStrategy> {
    void loadStrategyData();

    void bind();

    int getElementVisibility();

    void setOverviewDataStrategy(S strategy);

    S getOverviewDataStrategy();
}
