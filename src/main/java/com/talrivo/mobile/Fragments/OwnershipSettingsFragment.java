/*
 * Binds the shared ownership-settings screen to LACOOwnershipEditModel and, after the base class
 * saves, logs the ownership analytics event with null extra arguments.
 */
package com.talrivo.mobile.Fragments;

import com.talrivo.mobile.DataModels.EntityDetail.LACOOwnershipEditModel;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class OwnershipSettingsFragment extends AbstractOwnershipSettingsFragment<LACOOwnershipEditModel> {

    @Override
    protected Class<LACOOwnershipEditModel> getModelClass() {
        return LACOOwnershipEditModel.class;
    }

    @Override
    protected void saveChanges() {
        super.saveChanges();

        Analytics.getInstance().log(AnalyticsProperties.EVENT_OWNERSHIP.INSTANCE, null, null);
    }
}
