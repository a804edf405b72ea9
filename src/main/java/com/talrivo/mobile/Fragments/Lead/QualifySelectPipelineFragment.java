/*
 * Pipeline picker for the lead qualification flow. It reuses the base pipeline list with
 * qualification titles, keeps the pipeline with id "0" out of use, and moves on to the
 * qualification sales step screen under the lead qualify request code.
 */
package com.talrivo.mobile.Fragments.Lead;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Fragments.SelectPipelineFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class QualifySelectPipelineFragment extends SelectPipelineFragment {

    @Override
    protected int getGroupNameRes() {
        return R.string.lng_qualify_lead_pipeline;
    }

    @Override
    protected WindowManager.ScreenType getNextScreenId() {
        return WindowManager.ScreenType.QUALIFY_SELECT_SALES_STEP;
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_qualify_lead);
    }

    @Override
    protected boolean isDisabled(CheckedItem item) {
        Pipeline pipeline = (Pipeline) item.getEntity();
        // An item with no entity stays enabled, and only a pipeline whose uuid is "0" is shown
        // disabled.
        return (pipeline != null && pipeline.getId().uuid.equals("0"));
    }

    @Override
    protected void itemClickHandler(CheckedItem item, int position) {
        // This checks the item id, while isDisabled checks the entity's uuid. An item with id "0"
        // never reaches the base handler, whatever it looks like in the list.
        if (item.getId().equals("0")) {
            return;
        }
        super.itemClickHandler(item, position);
    }

    @Override
    protected int getRequestToJump() {
        return BaseActivity.LEAD_QUALIFY_REQUEST;
    }

}
