/*
 * Reuses the opportunity-creation pipeline picker, except that choosing a pipeline continues to
 * the lookup-field variant of the sales-step screen.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import com.talrivo.mobile.Core.WindowManager;

public class LookupFieldOpptyCreateSelectPipelineFragment extends OpptyCreateSelectPipelineFragment {
    @Override
    protected WindowManager.ScreenType getNextScreenId() {
        return WindowManager.ScreenType.LOOKUP_FIELD_OPPTY_CREATE_SELECT_SALES_STEP;
    }
}
