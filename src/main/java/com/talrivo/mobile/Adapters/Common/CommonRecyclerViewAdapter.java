/*
 * A generic RecyclerView adapter that hands view-type choice, row inflation, binding and filtering
 * to an AdapterCreator. The adapter keeps one prototype creator for view types and the filter.
 * Each new holder gets its own creator from newInstance(), which inflates the row now and binds
 * items into it later. The view type picked by the prototype travels with the holder and is passed
 * back to bind.
 */
package com.talrivo.mobile.Adapters.Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;

import java.util.List;

public class CommonRecyclerViewAdapter<Y> extends RecyclerView.Adapter<BaseViewHolder> implements Filterable {
    protected List<? extends Y> items;
    private LayoutInflater layoutInflater;
    private AdapterCreator<Y> creatorPrototype;

    public CommonRecyclerViewAdapter(Context context, AdapterCreator<Y> creatorPrototype, List<? extends Y> items) {
        this.items = items;
        this.creatorPrototype = creatorPrototype;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * With notify false the RecyclerView is not told about the new list, so the caller must send a
     * change notification itself.
     */
    public void setItems(List<? extends Y> items, boolean notify) {
        this.items = items;
        if (notify)
            notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(final int position) {
        // RecyclerView only asks about positions below getItemCount(), which is 0 for a null list,
        // so items is non-null here.
        return creatorPrototype.getItemViewType(items.get(position), position, items.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The holder keeps the creator returned by newInstance(), not the prototype, and that same
        // creator does both the inflation here and the later bind.
        AdapterCreator<Y> creator = creatorPrototype.newInstance();
        return new CreatorViewHolder<>(creator, creator.createItem(layoutInflater, viewGroup, viewType));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        if (baseViewHolder instanceof CreatorViewHolder) {
            CreatorViewHolder<Y> viewHolder = (CreatorViewHolder<Y>) baseViewHolder;
            // Binding is skipped when the position is past the end of the list, for example after
            // setItems(shorter, false). Holders of any other class are left unbound.
            if (items.size() > position) viewHolder.bind(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        if ( items != null)
            return items.size();

        return 0;
    }

    public Filter getFilter() {
        return creatorPrototype.getFilter();
    }

    public static class CreatorViewHolder<T> extends BaseViewHolder {
        protected AdapterCreator<T> adapterCreator;

        public CreatorViewHolder(AdapterCreator<T> adapterCreator, View itemView) {
            super(itemView);
            this.adapterCreator = adapterCreator;
        }

        public void bind(T obj, int position) {
            adapterCreator.bind(itemView, obj, position, getItemViewType());
        }
    }

    public static abstract class AdapterCreator<T> {
        public abstract View createItem(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

        public abstract void bind(View view, T obj, int position, int viewType);

        public abstract AdapterCreator<T> newInstance();

        /**
         * By default every row has type 0. The items parameter receives the list size, not the
         * list.
         */
        public int getItemViewType(T obj, int position, int items) {
            return 0;
        }

        public abstract Filter getFilter();
    }
}
