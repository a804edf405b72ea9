/*
 * Reads the owner client and sales unit from a detail model so an ownership element can show them;
 * the getters return what the last load read. A null model leaves both fields as they were, null
 * before any successful load.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;

public class ChangeOwnerShipStrategy extends OverviewElementStrategy<DetailModelBase> {
    private Client owner;
    private SalesUnit sunit;

    public ChangeOwnerShipStrategy(Context context, DetailModelBase model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        if (getModel() == null) {
            return;
        }
        owner = getModel().getOwner();
        sunit = getModel().getSalesUnit();

    }

    public Client getOwner() {
        return owner;
    }

    public SalesUnit getSalesUnit() {
        return sunit;
    }


}
