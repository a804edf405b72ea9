/*
 * Grouped preview adapter for document rows. Each holder is told at creation whether the main
 * entity is editable. Each row's common button and delete action are forwarded to the listener
 * together with the holder.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.DocumentViewHolder;
import com.talrivo.mobile.Elements.Lists.ListItems.DocumentTabListItem;

public class DocumentTabRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {

    private boolean mainEntityEditable;

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        DocumentViewHolder documentViewHolder = new DocumentViewHolder(parent, getViewBindingByType());
        // The flag is copied only when a holder is created, so setMainEntityEditable must run
        // before rows are inflated. Holders that already exist keep the old value.
        documentViewHolder.setMainEntityEditable(mainEntityEditable);
        return documentViewHolder;
    }

    @Override
    protected void setItemHolderListeners(final BaseViewHolder holder) {
        super.setItemHolderListeners(holder);

        DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
        DocumentTabListItem documentView = documentViewHolder.view;

        documentView.setCommonButtonListener(view -> {
            // The null check lets the adapter work without a listener, and the clicked subview is
            // passed along.
            if (listener != null) listener.onSubViewClick(holder, view);
        });

        documentView.setItemDeleteListener(() -> {
            if (listener != null) listener.onItemDeleteClick(holder);
        });
    }

    @Override
    public boolean combineItemsWithGroups() {
        return false;
    }

    public void setMainEntityEditable(boolean mainEntityEditable) {
        this.mainEntityEditable = mainEntityEditable;
    }
}
