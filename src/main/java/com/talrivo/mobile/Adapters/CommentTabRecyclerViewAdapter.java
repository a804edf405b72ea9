/*
 * Supplies comment rows to a grouped preview list and lets each row expand or collapse on tap. A
 * tap toggles the row's adapter position in openedPositions, passes the click to the listener and
 * rebinds only that row. bindItem then asks the holder to show more only for positions in that
 * list.
 */
package com.talrivo.mobile.Adapters;

import android.view.View;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.CommentsViewHolder;
import com.talrivo.mobile.Elements.Lists.ListItems.CommonListItem;

import java.util.ArrayList;
import java.util.List;

public class CommentTabRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {

    /**
     * Holds adapter positions of expanded rows, not item ids.
     */
    private List<Integer> openedPositions = new ArrayList<>();

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new CommentsViewHolder(parent, getViewBindingByType());
    }

    @Override
    protected void setItemHolderListeners(final BaseViewHolder holder) {
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (openedPositions.contains(adapterPosition)) {
                    // Looks up the index first, because remove(int) on a List<Integer> removes by
                    // index, so passing the position itself would drop whatever entry sits at that
                    // index.
                    openedPositions.remove(openedPositions.indexOf(adapterPosition));
                } else {
                    openedPositions.add(adapterPosition);
                }

                if (listener != null) listener.onItemClick(holder);
                // Rebinding this row makes bindItem reapply its expanded or collapsed state.
                notifyItemChanged(adapterPosition);
            }
        });

        CommentsViewHolder viewHolder = (CommentsViewHolder) holder;
        viewHolder.view.setItemDeleteListener(new CommonListItem.ItemDeleteListener() {
            @Override
            public void onItemDelete() {
                listener.onItemDeleteClick(holder);
            }
        });
    }

    @Override
    protected void bindItem(BaseViewHolder holder, DisplayableItem data) {
        // The parent binds the row first, then the expanded state is applied on top.
        super.bindItem(holder, data);
        ((CommentsViewHolder) holder).showMore(openedPositions.contains(holder.getAdapterPosition()));
    }

    /**
     * Returning false keeps section headers from taking positions among the items.
     */
    @Override
    public boolean combineItemsWithGroups() {
        return false;
    }
}
