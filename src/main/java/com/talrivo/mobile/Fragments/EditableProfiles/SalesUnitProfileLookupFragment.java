/*
 * Configures a sharing lookup screen over LacoSharingWatchersLookupModel records, supplying only
 * its title, its model class, and the placeholder drawable and text shown when the list is empty;
 * everything else comes from SharingLookupFragment.
 */
package com.talrivo.mobile.Fragments.EditableProfiles;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.DataModels.Sharing.LacoSharingWatchersLookupModel;
import com.talrivo.mobile.Fragments.BaseFragments.SharingLookupFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class SalesUnitProfileLookupFragment extends SharingLookupFragment<LacoSharingWatchersLookupModel> {

    @Override
    protected int getTitleResource() {
        return R.string.lng_ep_custom_sharing_title;
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_general_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The no-results phrase is inserted as the argument of the lng_empty_list format string.
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_no_results));
    }

    @Override
    protected Class<LacoSharingWatchersLookupModel> getModelClass() {
        return LacoSharingWatchersLookupModel.class;
    }

}
