/*
 * Supplies task-specific holders to the grouped preview adapter. Section headers use
 * TaskPreviewSectionHolder. Item rows use the priority layout when the view binding type equals
 * the Priority sort value, and the standard task layout otherwise.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.profile.ActivitySort;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.TaskPreviewPriorityViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.TaskPreviewSectionHolder;
import com.talrivo.mobile.Adapters.ViewHolders.TaskPreviewViewHolder;

public class TaskPreviewRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {

    public TaskPreviewRecyclerViewAdapter() {
    }

    /**
     * The combine flag is passed straight to the superclass.
     */
    public TaskPreviewRecyclerViewAdapter(Boolean combineItemsWithGroups) {
        super(combineItemsWithGroups);
    }

    protected TaskPreviewSectionHolder getSectionHolder(ViewGroup parent) {
        return new TaskPreviewSectionHolder(parent);
    }

    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        // The same binding type is also passed into whichever holder is built.
        if (getViewBindingByType() ==  ActivitySort.Priority.getValue())
            return new TaskPreviewPriorityViewHolder(parent, getViewBindingByType());

        return new TaskPreviewViewHolder(parent, getViewBindingByType());
    }

    /**
     * headerText must be a decimal integer, or parseInt throws NumberFormatException. The holder
     * must also be a TaskPreviewSectionHolder.
     */
    @Override
    protected void bindSection(final BaseViewHolder holder, int position, String headerText) {
        ((TaskPreviewSectionHolder)holder).setViewType(Integer.parseInt(headerText));
    }
}
