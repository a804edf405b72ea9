/*
 * Map view of contacts. It uses the contact preview model and the contacts Voyager fragment, and
 * takes its selected profile from the model's active profile.
 */
package com.talrivo.mobile.Fragments.Contact;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.mobile.DataModels.Preview.ContactPreviewModel;
import com.talrivo.mobile.Fragments.BaseFragments.AddressbookMapFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerContactsFragment;

public class ContactMapFragment extends AddressbookMapFragment<ContactPreviewModel> {

    @Override
    public Class<VoyagerContactsFragment> getVoyagerFragmentClass() {
        return VoyagerContactsFragment.class;
    }

    @Override
    protected Class<ContactPreviewModel> getModelClass() {
        return ContactPreviewModel.class;
    }

    @Override
    public Profile getSelectedProfile() {
        // The selected profile is read from the model each time rather than stored here.
        return getDataModel().getActiveProfile().getEntity();
    }

}
