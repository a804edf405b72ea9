/*
 * Contact counterpart of the account preview. It supplies the contact repository and the Contact
 * entity class, and builds ContactViewSettings from the sort direction, search string and sort
 * index. Its list and geo queries both take the active profile filter and the profile data cast to
 * ContactViewSettings, which must therefore be the type stored for this model.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.repository.ContactRepository;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.ContactSort;
import com.talrivo.libpipeliner.profile.ContactViewSettings;
import com.talrivo.libpipeliner.profile.ViewSettings;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.geo.GeoPositionResult;

public class ContactPreviewModel extends AddressbookPreviewModelBase {

    public ContactPreviewModel(Context context) {
        super(context);
    }

    @Override
    public ContactRepository getRepo() {
        return getEM().getContactRepository();
    }

    @Override
    public Class<? extends AbstractEntity> curEntity() {
        return Contact.class;
    }

    @Override
    protected ViewSettings getProfileData() {
        // The sort index selects a ContactSort constant by ordinal, so it must be between 0 and
        // values().length - 1; any other index throws.
        return new ContactViewSettings(getSortDirection(), getActualSearchString(), ContactSort.values()[getSortBy()]);
    }

    @Override
    protected ProfileResultData findByProfile() throws Exception {
        return getRepo().findByProfile(getActiveProfileFilter(), getCastedProfileData(ContactViewSettings.class));
    }

    @Override
    public GeoPositionResult findGeoByProfile() throws Exception {
        // Reuses the list query's filter and settings but returns positions for the map.
        return getRepo().findGeoPositions(getActiveProfileFilter(), getCastedProfileData(ContactViewSettings.class));
    }
}
