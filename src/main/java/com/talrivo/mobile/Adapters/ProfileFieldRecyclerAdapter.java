/*
 * Grouped lookup adapter for profile fields whose rows are checked-item lookup holders. Item
 * interaction goes through a lookup listener rather than the base adapter's touch and click
 * listeners. Section titles come from the data provider. It keeps chosen and changed item maps
 * that callers replace through setters.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.ProfileItemLookupViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolder;
import com.talrivo.mobile.R;

import java.util.HashMap;

public class ProfileFieldRecyclerAdapter extends GroupedLookupRecyclerAdapter {
    /**
     * Both maps start empty, and the setters store the caller's maps by reference.
     */
    private HashMap<String, CheckedItem> chosenItemsMap;
    private HashMap<String, CheckedItem> changedItemsMap;
    private ProfileItemLookupViewHolder.OnLookupItemInteractionListener lookupListener;

    public ProfileFieldRecyclerAdapter() {
        chosenItemsMap = new HashMap<>();
        changedItemsMap = new HashMap<>();
    }

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new ProfileItemLookupViewHolder(R.layout.element_profile_item_checked_view, parent, 0);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, DisplayableItem item) {
        if (holder instanceof PreviewViewHolder)
            ((PreviewViewHolder) holder).setItem(item);
    }

    @Override
    protected void bindSection(BaseViewHolder section, int position, String sectionStringValue) {
        // The title is read from dataProvider.sections at this position rather than taken from
        // sectionStringValue, so position must be a valid index into that list.
        String section_name = dataProvider.sections.get(position);
        SectionHolder holder = (SectionHolder) section;
        // The colour is reset on each bind because section holders are recycled.
        holder.setDefaultSectionTextColor();
        holder.setText(section_name);
    }

    /**
     * This override replaces the base touch, click and long-click wiring. lookupListener is read
     * when the holder is created, so holders created before setOnInteractionListener keep the
     * earlier value.
     */
    @Override
    protected void setItemHolderListeners(BaseViewHolder holder) {
        ((ProfileItemLookupViewHolder) holder).setOnItemClickListener(lookupListener);
    }

    @Override
    public void setChangedItemsMap(HashMap<String, CheckedItem> changedItemsMap) {
        this.changedItemsMap = changedItemsMap;
    }

    @Override
    public void setChosenItemsMap(HashMap<String, CheckedItem> chosenItemsMap) {
        this.chosenItemsMap = chosenItemsMap;
    }

    public void setOnInteractionListener(ProfileItemLookupViewHolder.OnLookupItemInteractionListener listener) {
        lookupListener = listener;
    }
}
