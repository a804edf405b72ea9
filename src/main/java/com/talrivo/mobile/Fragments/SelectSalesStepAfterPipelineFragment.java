/*
 * Reuses the sales-step list for the step chosen after a pipeline, titled as a pipeline change and
 * backed by OpptyMoveSelectSalesStepModel; item clicks go straight to the parent's handling.
 */
package com.talrivo.mobile.Fragments;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Lists.OpptyMoveSelectSalesStepModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class SelectSalesStepAfterPipelineFragment extends SelectSalesStepFragment {

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_detail_change_pipeline);
    }

    @Override
    protected Class getModelClass() {
        return OpptyMoveSelectSalesStepModel.class;
    }

    @Override
    protected void itemClickHandler(CheckedItem item, int position) {
        super.itemClickHandler(item, position);
    }
}
