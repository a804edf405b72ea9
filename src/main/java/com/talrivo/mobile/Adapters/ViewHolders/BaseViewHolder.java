package com.talrivo.mobile.Adapters.ViewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.mobile.Utils.Utility;

/**
 * Holder that keeps its item view typed as V, so subclasses need no casts.
 */
public class BaseViewHolder <V extends View> extends RecyclerView.ViewHolder {

    public final V view;

    /**
     * Base class for making viewholders for any concrete view class
     * @param view
     */
    public BaseViewHolder(V view) {
        super(view);
        this.view = view;
    }

    /**
     * Base class for making viewholders from layout Id and parent view group
     * @param layoutId
     * @param parent
     */
    public BaseViewHolder(int layoutId, ViewGroup parent) {
        // The view is inflated without attaching, because RecyclerView adds it itself; parent only
        // supplies layout params. The cast is unchecked, so a root that is not a V fails only
        // where view is used as V.
        this((V)(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)));
    }

    public BaseViewHolder(Class<V> viewClass, ViewGroup parent) {
        this(Utility.createViewInstance(viewClass, parent.getContext()));
    }

    public Context getContext() {
        return this.view.getContext();
    }

    /**
     * This method will be called for fill of the view with data
     * @throws SqliteSyncException
     */
    public void bindView() throws SqliteSyncException {

    }

    /**
     * This method will be called for clear all resources or caches, which was filled with bindView
     */
    protected void clear() {

    }
}
