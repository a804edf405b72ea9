/*
 * Period picker for a profile's filter period. The presets and the current value come from
 * ProfileDetailModel, a chosen preset is saved back through saveFilterDatePeriod, and the Custom
 * row opens the profile custom date screen. The Custom row is offered only when the profile's
 * target period list contains PeriodType.Custom.
 */
package com.talrivo.mobile.Fragments.Settings;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.services.domain.profile.ProfileManager;
import com.talrivo.libpipeliner.util.date.PeriodType;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModelKt;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class ProfilePeriodSettingsFragment extends PeriodSettingsFragment<ProfileDetailModel> {

    @Override
    protected ProfilePeriodValue getPeriodValue() {
        ProfileDetailModel dataModel = getDataModel();
        return dataModel != null ? dataModel.getFilterPeriodValue() : null;
    }

    @Override
    protected boolean showCustomOption() {
        // With no profile entity, the Custom row is hidden.
        Profile profile = (Profile) getDataModel().getEntityData();
        if (profile != null) {
            ProfileManager profileManager =
                Initializer.getInstance().getGlobalModel().getServiceContainer().getProfileManager();
            // The list comes from the profile content and the profile manager; the Custom row
            // shows as soon as PeriodType.Custom is found, so a list without Custom falls through
            // to false.
            PeriodType[] periodTypes = ProfileDetailModelKt.getTargetPeriodList(profile.getContent(), profileManager);
            for(PeriodType periodType: periodTypes) {
                if (periodType == PeriodType.Custom) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected Class<ProfileDetailModel> getModelClass() {
        return ProfileDetailModel.class;
    }

    @Override
    protected void saveTimeStep(CheckedItem data) {
        ProfileDetailModel dataModel = getDataModel();
        // Without a data model the tap is not saved, though the parent still closes the screen
        // afterwards.
        if (dataModel != null) {
            dataModel.saveFilterDatePeriod(data);
        }
    }

    @Override
    protected List<CheckedItemWithPhoto<?>> getItems() {
        ProfileDetailModel dataModel = getDataModel();
        // Null when no data model is loaded.
        return dataModel != null ? dataModel.getDatePeriods() : null;
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_profile_settings_feed_period);
    }

    @Override
    protected WindowManager.LookupScreenType getCustomDatePeriodScreen() {
        return WindowManager.LookupScreenType.PROFILE_CUSTOM_DATE_PERIOD;
    }
}
