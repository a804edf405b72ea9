/*
 * Contract for an overview data source that loads from, holds and swaps a detail model.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

public interface OverviewElementDataStrategy<T extends EntityModelBase> {
    void loadModelData();
    T getModel();

    String getCurrentLoggedUserId();

    void setModel(T model);
}
