/*
 * Grouped lookup adapter for the contacts of an opportunity. Each row gets the colored sales roles
 * from changedItemsMap, keyed by the item's uuid, or an empty list when there is no entry. Section
 * headers are titled by their section key.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.ContactInOpptyViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.LacoLookupViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolder;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class ContactInOpptyRecyclerAdapter extends GroupedLookupRecyclerAdapter {

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new ContactInOpptyViewHolder(R.layout.element_contact_in_oppty_item_checked_view, parent, 0);
    }

    @Override
    protected void setAdditionalInfo(DisplayableItem data, LacoLookupViewHolder view) {
        ContactItem contactItem = (ContactItem) changedItemsMap.get(data.getId().uuid);
        if (contactItem != null) {
            // The raw List cast lets the sales roles reach setColoredItems whatever element type
            // it declares.
            view.setColoredItems((List) contactItem.getColoredSalesRoles());
        } else {
            // Passing an empty list clears roles left on a reused holder.
            view.setColoredItems(new ArrayList<>());
        }
    }

    @Override
    protected void bindSection(BaseViewHolder holder, int position, String data) {
        // The title comes from dataProvider.sections at this position, not from the data argument.
        String section = dataProvider.sections.get(position);
        SectionHolder sectionHolder = (SectionHolder) holder;
        sectionHolder.setDefaultSectionTextColor();
        // Only the exact key "1" gets the recommended caption. Keys such as "0" or "2" both get
        // the other caption.
        if (section.equals("1")) {
            sectionHolder.setText(GetLang.strById(R.string.lng_suggest_contact_recommended));
        } else {
            sectionHolder.setText(GetLang.strById(R.string.lng_suggest_contact_other));
        }
    }
}
