/*
 * Builds an overview element by reflection from its class and wraps it. Strategy changes, binding
 * and visibility are forwarded to the element, while data loading goes through the strategy
 * directly. Until createInstance succeeds, bind does nothing, getView returns null and visibility
 * reports GONE. A strategy set before creation is stored and passed to the element when it is
 * built.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.Utils.Logger;

public final class OverviewElementDecorator<
        M extends EntityModelBase,
        S extends OverviewElementDataStrategy<M>,
        T extends OverviewElement<? super S>>
    extends OverviewElementDecoratorBase<T, S> {

    private T element;
    private S strategy;

    public OverviewElementDecorator(Context context, Class<T> clazz, S strategy) {
        this.clazz = clazz;
        this.context = context;
        this.strategy = strategy;
    }

    public OverviewElementDecorator(Context context, Class<T> clazz) {
        this(context, clazz, null);
    }

    public final void createInstance() {
        try {
            // Requires a public (Context, AttributeSet) constructor. Any failure is logged, and
            // element keeps its earlier value, which is null on a first call.
            element = clazz.getConstructor(Context.class, AttributeSet.class).newInstance(context, null);
            element.setOverviewDataStrategy(strategy);
        } catch (Exception e) {
            Logger.log(context, e);
        }
    }

    public View getView() {
        return (View) element;
    }

    @Override
    public void setOverviewDataStrategy(S strategy) {
        this.strategy = strategy;
        if (element != null) {
            element.setOverviewDataStrategy(strategy);
        }
    }

    @Override
    public void loadStrategyData() {
        // Uses the strategy rather than the element, so this works before createInstance as long
        // as a strategy is set.
        if (strategy != null) {
            strategy.loadModelData();
        }
    }

    @Override
    public void bind() {
        if (element != null) {
            element.bind();
        }
    }

    @Override
    public int getElementVisibility() {
        return element != null
                ? element.getElementVisibility()
                : View.GONE;
    }

    public T getElement() {
        return element;
    }

    @Override
    public S getOverviewDataStrategy() {
        return strategy;
    }

}
