/*
 * Custom date editor for a profile's filter period. Both ends get clear and delete buttons so
 * either date can be removed, and saving writes both picker values to the profile detail model,
 * doing nothing when no model is loaded.
 */
package com.talrivo.mobile.Fragments.Settings;

import android.view.View;

import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;

public class ProfileCustomPeriodFragment extends AbstractDashboardCustomPeriodFragment<ProfileDetailModel> {

    @Override
    protected void setupView(View view) {
        super.setupView(view);
        periodFrom.setIsClearButtonVisible(true);
        periodTo.setIsClearButtonVisible(true);
        periodFrom.setShowDeleteButton(true);
        periodTo.setShowDeleteButton(true);
    }

    @Override
    protected void saveDates() {
        ProfileDetailModel dataModel = getDataModel();
        if (dataModel != null)
            dataModel.saveFilterCustomDatePeriod(periodFrom.getDateTime(), periodTo.getDateTime());
    }

    @Override
    protected ProfilePeriodValue getPeriodValue() {
        ProfileDetailModel dataModel = getDataModel();
        // Null when no data model is loaded.
        return dataModel != null ? dataModel.getFilterPeriodValue() : null;
    }

    @Override
    protected Class<ProfileDetailModel> getModelClass() {
        return ProfileDetailModel.class;

    }

    /**
     * Returns the stored period untouched, so an empty period stays empty.
     */
    @Override
    protected ProfilePeriodValue fillPeriodIfEmpty(ProfilePeriodValue value) {
        return value;
    }
}
