/*
 * A lookup-list adapter over DisplayableItem rows. Subclasses build the holders through
 * getViewHolder. Each row is marked checked from chosenItemsMap, and click, check and long-press
 * events are forwarded to an outer listener. When isInfinite is set, the last position is drawn as
 * a load-more row, and binding it asks loadMoreDataListener for more data. A long press sets
 * isLongPressing. It is reported as canceled when the finger lifts, or, if setRecyclerView was
 * called, when a scroll settles to idle or a fling starts.
 */
package com.talrivo.mobile.Adapters.Common;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.LoadMoreHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.Utils.Logger;

import java.util.HashMap;
import java.util.List;

public abstract class LacoLookupRecyclerViewAdapter<Y extends DisplayableItem> extends CommonRecyclerViewAdapter<Y> implements PreviewViewHolder.OnLookupItemInteractionListener  {

    /**
     * Keyed by the uuid of each item's id, and a row shows checked when its uuid has any entry.
     * setChosenItemsMap replaces this map reference outright.
     */
    private HashMap<String, CheckedItem> chosenItemsMap = new HashMap<>();

    private boolean isInfinite = false;
    protected LoadMoreDataListener loadMoreDataListener = null;
    protected PreviewViewHolder.OnLookupItemInteractionListener listener;
    private RecyclerView recyclerView;
    private boolean isRecyclerVerticalScrolling;
    private boolean isLongPressing;

    protected boolean removeCheckBox = false;

    protected HashMap<String, CheckedItem> changedItemsMap = new HashMap<>();

    public LacoLookupRecyclerViewAdapter(Context context, AdapterCreator creator, List<Y> items) {
        super(context, creator, items);
    }

    public boolean isInfinite() {
        return isInfinite;
    }

    public void setInfinite(boolean infinite) {
        isInfinite = infinite;
    }

    public LoadMoreDataListener getLoadMoreDataListener() {
        return loadMoreDataListener;
    }

    public void setLoadMoreDataListener(LoadMoreDataListener loadMoreDataListener) {
        this.loadMoreDataListener = loadMoreDataListener;
    }

    public interface LoadMoreDataListener {
        void needsLoadMoreData();
    }

    /**
     * These ids are what getItemViewType returns and what onCreateViewHolder and onBindViewHolder
     * compare against.
     */
    public enum CreatorItemType {
        ITEM_TYPE(100),
        LOAD_MORE_TYPE(200);

        private int id;

        CreatorItemType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public void setOnItemInteractionListener(PreviewViewHolder.OnLookupItemInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(DisplayableItem displayableItem) {
        if (listener != null) {
            listener.onItemClick(displayableItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The load-more row takes the last item's slot rather than adding a position. With 20
        // items and isInfinite set, positions 0–18 are items and 19 is load-more, and getItemCount
        // stays 20. The creator's getItemViewType is not consulted.
        return (isInfinite && position + 1 == items.size() ?
                CreatorItemType.LOAD_MORE_TYPE : CreatorItemType.ITEM_TYPE).getId();
    }

    public void onCheckChange(DisplayableItem displayableItem, boolean isChecked) {
        if (listener != null) {
            listener.onCheckChange(displayableItem, isChecked);
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both count as scrolling. While that lasts, the row touch
                // handler does not cancel a long press.
                isRecyclerVerticalScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;

                // A long press still active when scrolling stops is canceled here with a null
                // item, because the row is not known at this point.
                if (!isRecyclerVerticalScrolling && isLongPressing) {
                    isLongPressing = false;
                    listener.onLongItemClickCanceled(null);
                }
            }
        });

        this.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Returning false leaves fling handling to RecyclerView as usual.
                if (isLongPressing) {
                    isLongPressing = false;
                    listener.onLongItemClickCanceled(null);
                }
                return false;
            }
        });
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Load-more rows get no touch or long-click listeners.
        if (viewType == CreatorItemType.LOAD_MORE_TYPE.getId()) {
            return new LoadMoreHolder(parent);
        }

        // getViewHolder must return a PreviewViewHolder for the item type, or this cast throws
        // ClassCastException.
        final PreviewViewHolder itemHolder = (PreviewViewHolder)getViewHolder(parent, viewType);
        // The adapter is the holder's listener, so row clicks and check changes pass through
        // onItemClick and onCheckChange to the outer listener.
        itemHolder.setOnItemClickListener(this);

        itemHolder.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = MotionEventCompat.getActionMasked(event);

                if (!isRecyclerVerticalScrolling && viewType != CreatorItemType.LOAD_MORE_TYPE.getId()) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (isLongPressing && listener != null && itemHolder.getItem() instanceof DisplayableItem) {
                            isLongPressing = false;
                            listener.onLongItemClickCanceled((DisplayableItem) itemHolder.getItem());
                        }
                    }
                }
                // Returning false lets the view keep processing the event, so click and long-click
                // detection still work.
                return false;
            }
        });

        itemHolder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null && itemHolder.getItem() instanceof DisplayableItem && viewType != CreatorItemType.LOAD_MORE_TYPE.getId()) {
                    isLongPressing = true;
                    // The outer listener's return value decides whether the long click is
                    // consumed.
                    return listener.onLongItemClick((DisplayableItem) itemHolder.getItem());
                }

                return false;
            }
        });

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This request is made every time the last position is bound, before the holder is filled.
        // A LoadMoreHolder is not a PreviewViewHolder, so the rest of this method skips it.
        if (loadMoreDataListener != null && getItemViewType(position) == CreatorItemType.LOAD_MORE_TYPE.getId()) {
            loadMoreDataListener.needsLoadMoreData();
        }

        // A SqliteSyncException raised while filling the holder is logged, and the row is left
        // partly bound.
        try {
            if (holder instanceof PreviewViewHolder) {
                PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
                Y item = getItem(position);
                previewViewHolder.setItem(item);

                previewViewHolder.setRemoveCheckBox(removeCheckBox);
                // The checked state is recomputed on every bind because recycled holders carry the
                // previous row's state.
                previewViewHolder.setIsChecked(chosenItemsMap.get(item.getId().uuid) != null);

                // This subclass hook runs after item, checkbox and checked state are set, and
                // before bindView.
                setAdditionalInfo(item, previewViewHolder);
                holder.bindView();
            }
        } catch (SqliteSyncException e) {
            Logger.log(holder.view.getContext(), e);
        }
    }

    protected void setAdditionalInfo(Y item, PreviewViewHolder previewViewHolder) {

    }

    private Y getItem(int position) {
        return items.get(position);
    }

    @Override
    public boolean onLongItemClick(DisplayableItem displayableItem) {
        if (listener != null) {
            listener.onLongItemClick(displayableItem);
        }

        // The outer listener's result is ignored here, so this method always returns false.
        return false;
    }

    @Override
    public void onLongItemClickCanceled(DisplayableItem displayableItem) {
        if (listener != null) {
            listener.onLongItemClickCanceled(displayableItem);
        }
    }

    public void setChosenItemsMap(HashMap<String, CheckedItem> items) {
        chosenItemsMap = items;
    }

    public void setRemoveCheckBox(boolean removeCheckBox) {
        this.removeCheckBox = removeCheckBox;
    }

    public abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    public void setChangedItemsMap(HashMap<String, CheckedItem> changedItemsMap) {
        this.changedItemsMap = changedItemsMap;
    }
}
