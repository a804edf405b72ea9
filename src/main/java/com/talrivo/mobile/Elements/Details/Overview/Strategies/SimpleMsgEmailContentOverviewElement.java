/*
 * Base list-item view for message and email content overviews, holding a strategy that the element
 * loads and that subclasses read. The strategy must be set through setOverviewDataStrategy before
 * loadStrategyData runs, or that call throws a NullPointerException.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Elements.Details.Overview.ColoredElement;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElement;
import com.talrivo.mobile.Elements.Lists.ListItems.CommonListItem;

abstract public class SimpleMsgEmailContentOverviewElement<S extends OverviewElementDataStrategy> extends CommonListItem implements OverviewElement<S>, ColoredElement {

    protected S strategy;

    public SimpleMsgEmailContentOverviewElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        // Marks the item as not editable right after the base elements are set up.
        isNotEditable();
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    @Override
    public void onLinkedEntityClick() {
        // A click does nothing when the linked entity is flagged unavailable or is null. Otherwise
        // it opens that entity's detail screen.
        if(getLinkedEntityInfo().isUnAvailable) return;
        if(getLinkedEntityInfo().linkedEntity == null) return;

        WindowHelper.openEntityDetail(getContext(), getLinkedEntityInfo().linkedEntity, null);
    }

    /**
     * Both the top and bottom colors are white for every content item built on this class.
     */
    public ElementColor getTopColor() {
        return ElementColor.White;
    }

    @Override
    public ElementColor getBottomColor() {
        return ElementColor.White;
    }

    /**
     * Text shrinking is turned off for these content items.
     */
    @Override
    protected boolean enableTextShrink() {
        return false;
    }

    @Override
    public S getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(S strategy) {
        this.strategy = strategy;
    }

}
