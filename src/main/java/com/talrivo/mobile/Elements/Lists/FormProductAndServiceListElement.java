/*
 * Connects the product-and-service list to an opportunity form. On init, it hands the form's
 * Opportunity to the base list. The update-value button and the auto-update switch ask
 * ProductsAndServicesStrategy to recompute the opportunity value. The fill strategy is then told
 * of the change through runAfterChange. After an add, the element reloads its data, refreshes its
 * items and calls the value strategy's runAfterSave in place of the base refreshAfterAdd.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ProductsAndServicesFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.ProductsAndServicesStrategy;

import java.util.List;

public class FormProductAndServiceListElement extends ProductAndServicesListElement {

    public FormProductAndServiceListElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onUpdateValueClick() {
        // The button does nothing unless the strategy is a ProductsAndServicesStrategy.
        if (getDataStrategy() != null && getDataStrategy() instanceof ProductsAndServicesStrategy) {
            ((ProductsAndServicesStrategy) getDataStrategy()).updateOpptyValue();
            runAfterChange();
        }
    }


    @Override
    protected void onAutoUpdateSwitchChange(boolean b) {
        super.onAutoUpdateSwitchChange(b);

        // The base handler always runs. While internalModeOn is set, the strategy is not told of
        // the switch change.
        if (!internalModeOn && getDataStrategy() != null && getDataStrategy() instanceof ProductsAndServicesStrategy) {
            ((ProductsAndServicesStrategy) getDataStrategy()).updateOpptyValueAutomatically(b);
            // Turning auto-update on recomputes the value and notifies the fill strategy. Turning
            // it off only scrolls the parser down by the height of the total-value container.
            if (b) {
                runAfterChange();
            } else {
                getDataStrategy().getValueStrategy().getParser().scrollDown(this.getTotal_value_container().getHeight());
            }
        }
    }

    private void runAfterChange() {
        // Only a ProductsAndServicesFillStrategy is notified; with any other value strategy, or
        // none, nothing happens.
        if (getDataStrategy() != null && getDataStrategy().getValueStrategy() != null && getDataStrategy().getValueStrategy() instanceof ProductsAndServicesFillStrategy) {
            ((ProductsAndServicesFillStrategy) getDataStrategy().getValueStrategy()).runAfterChange();
        }
    }


    @Override
    public void refreshAfterAdd() {
        // Unlike the other form lists, this method does not call super.refreshAfterAdd, and
        // runAfterSave takes its place. Both the data strategy and its value strategy must be
        // non-null here, because neither is checked.
        getDataStrategy().refreshData();
        runAfterRefresh();
        getDataStrategy().getValueStrategy().runAfterSave();
    }

    @Override
    public void runAfterRefresh() {
        super.runAfterRefresh();
        if (getDataStrategy() != null && getDataStrategy() instanceof DropDownStrategy) {
            // The raw List cast drops the generic type of the drop-down items before they reach
            // setItems.
            setItems((List) ((DropDownStrategy) getDataStrategy()).getItems());
        }
    }

    @Override
    public void initStrategy() {
        // The opportunity is set only when the entity is an Opportunity; otherwise the base setup
        // runs without one.
        if (isEntityOK()) {
            setOpportunity((Opportunity) getDataStrategy().getFieldData().entityData);
        }
        super.initStrategy();
    }

    private boolean isEntityOK() {
        // A null entity also fails the instanceof test, so a form with no entity data returns
        // false.
        return getDataStrategy() != null && getDataStrategy().getFieldData() != null && getDataStrategy().getFieldData().entityData instanceof Opportunity;
    }
}
