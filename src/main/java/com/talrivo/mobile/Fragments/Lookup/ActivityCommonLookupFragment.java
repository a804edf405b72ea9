/*
 * Binds the linked common lookup to ActivityLookupModel and inherits everything else unchanged.
 */
package com.talrivo.mobile.Fragments.Lookup;

import com.talrivo.mobile.DataModels.Activity.ActivityLookupModel;

public class ActivityCommonLookupFragment extends LinkedCommonLookupFragment<ActivityLookupModel> {
    @Override
    protected Class<ActivityLookupModel> getModelClass() {
        return ActivityLookupModel.class;
    }
}
