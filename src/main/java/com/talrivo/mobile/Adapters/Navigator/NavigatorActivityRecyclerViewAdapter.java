/*
 * Lists upcoming activities grouped under section keys that hold numeric time values as strings.
 * Section headers show these keys as readable dates, and each item holder also gets its section's
 * time. An empty list shows the coffee placeholder row, and scrolling to the bottom loads more
 * data.
 */
package com.talrivo.mobile.Adapters.Navigator;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Utils.TimeUtils;

public class NavigatorActivityRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {

    /**
     * Position from the latest getItem call. bindItem uses it to look up the section, so it
     * depends on getItem having just run for the same row.
     */
    private int itemPosition;

    @Override
    protected DisplayableItem getItem(int position) {
        itemPosition = position;
        return super.getItem(position);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, DisplayableItem item) {
        String sectionTime = getSection(itemPosition);
        // An empty or null section key gives 0. Any other text must parse as a long, or parseLong
        // throws NumberFormatException.
        long sectionTimeValue = !TextUtils.isEmpty(sectionTime) ? Long.parseLong(sectionTime) : 0;
        ((NavigatorUpcomingActivityViewHolder)holder).setItem(item, sectionTimeValue);
    }

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new NavigatorUpcomingActivityViewHolder(parent, getViewBindingByType());
    }

    @Override
    public BaseViewHolder getEmptyItemViewHolder(ViewGroup parent) {
        return new NavigatorActivityCoffeeViewHolder(parent, getViewBindingByType());
    }

    @Override
    protected void bindSection(BaseViewHolder holder, int position, String section) {
        // Same parsing rule as in bindItem, but an empty key becomes an empty header instead of 0.
        String sectionValue = !TextUtils.isEmpty(section) ? TimeUtils.getFormattedDateHumanReadable(Long.parseLong(section)) : "";
        super.bindSection(holder, position, sectionValue);
    }

    @Override
    public boolean loadMoreDataOnBottomScroll() {
        return true;
    }
}
