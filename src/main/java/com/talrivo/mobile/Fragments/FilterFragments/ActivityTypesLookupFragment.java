/*
 * Activity-type lookup for tab filters: binds the generic activity-type lookup base to
 * ActivityTypeTabFilterLookupModel as its model class.
 */
package com.talrivo.mobile.Fragments.FilterFragments;

import com.talrivo.mobile.DataModels.Lookups.Filters.ActivityTypeTabFilterLookupModel;

public class ActivityTypesLookupFragment extends AbstractActivityTypesLookupFragment<ActivityTypeTabFilterLookupModel> {
    @Override
    protected Class<ActivityTypeTabFilterLookupModel> getModelClass() {
        return ActivityTypeTabFilterLookupModel.class;
    }
}
