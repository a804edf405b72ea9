/*
 * Supplies note rows for a grouped preview list. Each item holder it creates gets the source
 * entity that was set beforehand, and a row's delete action is forwarded to the adapter's
 * listener. Items are kept apart from their groups.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.NotesViewHolder;
import com.talrivo.mobile.Elements.Lists.ListItems.CommonListItem;

public class NoteTabRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {

    /**
     * Read only when a holder is created, so a later setSourceEntity call is not passed on to
     * holders that already exist.
     */
    private AbstractEntity sourceEntity;

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        NotesViewHolder holder = new NotesViewHolder(parent, getViewBindingByType());
        holder.setSourceEntity(sourceEntity);
        return holder;
    }

    public void setSourceEntity(AbstractEntity entity) {
        sourceEntity = entity;
    }

    @Override
    protected void setItemHolderListeners(final BaseViewHolder holder) {
        super.setItemHolderListeners(holder);
        ((NotesViewHolder)holder).view.setItemDeleteListener(new CommonListItem.ItemDeleteListener() {
            @Override
            public void onItemDelete() {
                // With no listener set, delete taps do nothing.
                if(listener != null) {
                    listener.onItemDeleteClick(holder);
                }
            }
        });
    }

    @Override
    public boolean combineItemsWithGroups() {
        return false;
    }

}
