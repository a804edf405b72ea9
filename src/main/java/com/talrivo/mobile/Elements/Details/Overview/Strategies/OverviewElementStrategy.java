/*
 * Shared base for overview strategies, holding the context and model that subclasses read during
 * loadModelData.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

abstract public class OverviewElementStrategy<T extends EntityModelBase> implements OverviewElementDataStrategy<T> {
    protected T model;

    protected Context context;

    public OverviewElementStrategy(Context context, T model) {
        this.context = context;
        // Goes through setModel, so a subclass that overrides setModel also sees the initial
        // model, before that subclass's own fields are set.
        setModel(model);
    }

    /**
     * Empty by default. Subclasses call it first, then fill their own fields.
     */
    public void loadModelData() {

    }

    @Override
    public String getCurrentLoggedUserId() {
        return Initializer.getInstance().getGlobalModel().getLoggedClientId();
    }

    protected Context getContext() {
        return context;
    }
    public T getModel() {
        return model;
    }
    public void setModel(T model) {
        this.model = model;
    }
    public void saveAndReload() {

    }
}
