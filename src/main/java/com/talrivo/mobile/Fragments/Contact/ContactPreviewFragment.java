/*
 * Contact list screen built on the address-book preview. It supplies the contact adapter, the
 * title, the empty-state drawable and text, and the model class. The index bar is shown only when
 * the list is sorted by name.
 */
package com.talrivo.mobile.Fragments.Contact;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.ContactSort;
import com.talrivo.mobile.Adapters.ContactPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.DataModels.Preview.ContactPreviewModel;
import com.talrivo.mobile.Fragments.AddressbookPreviewFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerContactsFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ContactPreviewFragment extends AddressbookPreviewFragment<ContactPreviewModel> {

    @Override
    public Class<VoyagerContactsFragment> getVoyagerFragmentClass() {
        return VoyagerContactsFragment.class;
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        // A new adapter is created on each call.
        return new ContactPreviewRecyclerViewAdapter();
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_entity_plural_Contact_other);
    }

    @Override
    public Profile getSelectedProfile() {
        // The selected profile is the entity of the model's active profile, read each time.
        return getDataModel().getActiveProfile().getEntity();
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_contact_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The contact-specific text is inserted into the shared empty-list template.
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Contact));
    }

    @Override
    protected boolean getIsIndexBarVisible() {
        // getSortBy is used as an ordinal into ContactSort.values(), so it must fall within that
        // enum's range; the index bar shows only for the Name sort.
        return ContactSort.values()[getSortBy()] == ContactSort.Name;
    }

    @Override
    protected Class<ContactPreviewModel> getModelClass() {
        return ContactPreviewModel.class;
    }

}
