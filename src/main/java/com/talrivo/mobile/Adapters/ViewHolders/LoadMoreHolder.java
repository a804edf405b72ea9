/*
 * Holds the load-more row of a list. The parent constructor inflates the load-more layout without
 * attaching it and casts its root to LoadMoreListItem.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrivo.mobile.Elements.Lists.ListItems.LoadMoreListItem;
import com.talrivo.mobile.R;

public final class LoadMoreHolder extends BaseViewHolder<LoadMoreListItem> {

    public String text;
    public LoadMoreListItem view;

    public LoadMoreHolder(ViewGroup parent) {
        this((LoadMoreListItem) LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_load_more, parent, false));
    }

    public LoadMoreHolder(LoadMoreListItem itemView) {
        super(itemView);
    }
}
