/*
 * First step of opportunity creation: it lists pipelines with create-specific texts and sends the
 * choice on to the sales-step screen under the opportunity-create request code. A returning result
 * is checked for last-opened info, which is copied onto the hosting activity's intent before the
 * base class handles the result, and back navigation closes the activity as cancelled.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Fragments.SelectPipelineFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class OpptyCreateSelectPipelineFragment extends SelectPipelineFragment {

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_create_opportunity_pipeline_title);
    }

    @Override
    protected int getGroupNameRes() {
        return R.string.lng_create_opportunity_pipeline;
    }

    @Override
    protected WindowManager.ScreenType getNextScreenId() {
        return WindowManager.ScreenType.OPPTY_CREATE_SELECT_SALES_STEP;
    }

    @Override
    protected int getRequestToJump() {
        return BaseActivity.OPPTY_CREATE_REQUEST;
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {

        Bundle bundle = (data != null) ? data.getExtras() : null;
        // Copies the string array onto the activity's own intent, so the info stays available
        // after this result has been processed.
        if (bundle != null && bundle.containsKey("LAST_OPENED_INFO")) {
            String[] value = bundle.getStringArray("LAST_OPENED_INFO");
            getLifecycleActivity().getIntent().putExtra("LAST_OPENED_INFO", value);
        }

        return super.onResult(requestCode, resultCode, data);
    }

    /**
     * Returns true to report back as handled, after the hosting BaseActivity has been finished
     * with RESULT_CANCELED.
     */
    @Override
    public boolean onBackPressed() {
        ((BaseActivity) getLifecycleActivity()).finishWithResult(Activity.RESULT_CANCELED);

        return true;
    }
}
