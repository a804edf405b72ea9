package com.talrivo.mobile.Fragments.Lookup;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

/**
 * Shared base for contact lookups. It supplies the empty-list placeholder, its text and the title;
 * subclasses supply the adapter.
 */
public abstract class ContactLookupFragment<D extends LookupModelBase> extends LacoLookupFragment<D> {
    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_contact_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Contact));
    }

    @Override
    protected int getTitleResource() {
        return R.string.lng_contact_add_button;
    }
}
