/*
 * Grouped account preview list whose headers depend on the current sort. When sorting by class,
 * the section key is mapped to a class letter. In any sort, an empty key shows a localized
 * fallback header. For owner and sales-unit sorting, it also names the entity class that section
 * deletion targets.
 */
package com.talrivo.mobile.Adapters;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.AccountSort;
import com.talrivo.mobile.Adapters.ViewHolders.AccountPreviewViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolder;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class AccountPreviewRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {

    /**
     * Index 0 holds "0" and indices 1 to 4 hold the letters A to D.
     */
    private static final String[] ACCOUNT_CLASS = {"0", "A", "B", "C", "D"};

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new AccountPreviewViewHolder(parent, getViewBindingByType());
    }

    @Override
    protected void bindSection(BaseViewHolder viewHolder, int type, String data) {
        if (getViewBindingByType() == AccountSort.Class.getValue()) {
            // Shifts the key down by one and clamps it to 0..4. For example, "2" gives index 1 and
            // "A", "9" gives 8, clamped to "D", and "0" gives -1, clamped to "0". The mapped value
            // is never empty, so the fallback below applies only to other sorts.
            int index = Utility.toInt(data, 1) - 1;
            data = ACCOUNT_CLASS[Math.max(0, Math.min(4, index))];
        }
        if (TextUtils.isEmpty(data)) {
            // Sets the header text directly rather than going through super, with the section's
            // default text colour.
            SectionHolder sectionHolder = (SectionHolder) viewHolder;
            sectionHolder.setDefaultSectionTextColor();
            sectionHolder.text = GetLang.strById(R.string.lng_Status_No_Due);
        } else {
            super.bindSection(viewHolder, type, data);
        }
    }

    public AccountPreviewRecyclerViewAdapter() {
        super();
    }

    public AccountPreviewRecyclerViewAdapter(Boolean grouped) {
        super(grouped);
    }

    public AccountPreviewRecyclerViewAdapter(Boolean isGrouped, Boolean collapsible) {
        super(isGrouped, collapsible);
    }

    @Override
    protected Class<? extends AbstractEntity> deletableEntityClassByBindingType() {
        // Owner sorting maps to Client and sales-unit sorting to SalesUnit. Every other sort
        // returns null.
        if (getViewBindingByType() == AccountSort.Owner.getValue())
            return Client.class;
        if (getViewBindingByType() == AccountSort.SalesUnit.getValue())
            return SalesUnit.class;
        return null;
    }
}
