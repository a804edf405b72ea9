/*
 * Shows notification rows, one NavigatorNotificationViewHolder each, with items kept apart from
 * groups and no further loading at the bottom of the list.
 */
package com.talrivo.mobile.Adapters.Navigator;

import android.view.ViewGroup;

import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;

public class NavigatorNotificationRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new NavigatorNotificationViewHolder(parent, getViewBindingByType());
    }

    @Override
    public boolean combineItemsWithGroups() {
        return false;
    }

    @Override
    public boolean loadMoreDataOnBottomScroll() {
        return false;
    }
}
