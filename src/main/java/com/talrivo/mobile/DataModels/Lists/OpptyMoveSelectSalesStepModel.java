/*
 * Lists the same sales steps as its parent model but leaves out final steps, by returning false
 * from includeLastStage.
 */
package com.talrivo.mobile.DataModels.Lists;

import android.content.Context;

public class OpptyMoveSelectSalesStepModel extends SelectSalesStepModel {
    public OpptyMoveSelectSalesStepModel(Context context) {
        super(context);
    }

    @Override
    protected boolean includeLastStage() {
        return false;
    }
}
