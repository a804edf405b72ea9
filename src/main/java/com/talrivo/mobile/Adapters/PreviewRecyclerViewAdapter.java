/*
 * Base RecyclerView adapter that mixes section headers, item rows, load-more rows and empty rows,
 * and answers SectionIndexer lookups. Subclasses supply getItemViewType, binding, section mapping
 * and holder factories, and onCreateViewHolder dispatches on the view-type constants. Only item
 * holders get touch, click and long-click listeners, and these forward to the shared
 * OnItemInteractionListener. The adapter-wide isLongPressing flag records that a long press was
 * reported, so that lifting or cancelling the touch can report the cancellation.
 */
package com.talrivo.mobile.Adapters;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.LoadMoreHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolder;
import com.talrivo.mobile.Utils.ExtensionsKt;

public abstract class PreviewRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements SectionIndexer {

    /**
     * The SECTION, ITEM, LOAD_MORE_ITEM and EMPTY_ITEM values are what getItemViewType returns,
     * and they must stay distinct for the switch in onCreateViewHolder.
     */
    public static final int INVALID_POSITION = -1;
    public static final int SECTION = 0;
    public static final int ITEM = 1;
    protected static final int EMPTY_ITEM = 3;
    public static final int LOAD_MORE_ITEM = 2;
    protected OnItemInteractionListener listener;

    /**
     * Sort type that subclasses read through getViewBindingByType to pick how rows bind; it is 0
     * until set.
     */
    private int viewBindingBySortType;
    /**
     * One flag shared by every item holder, not one per holder; a long click sets it, and a click,
     * touch-up or cancel clears it.
     */
    private boolean isLongPressing;


    public interface OnItemInteractionListener {
        void onItemClick(BaseViewHolder holder);

        void onSubViewClick(BaseViewHolder holder, View subView);

        /**
         * The returned value goes back to Android as the long click's consumed flag.
         */
        boolean onLongItemClick(BaseViewHolder holder);

        void onLongItemClickCanceled(BaseViewHolder holder);

        void onItemDeleteClick(BaseViewHolder holder);
    }

    @Override
    public abstract Object[] getSections();

    @Override
    public int getPositionForSection(int sectionIndex) {
        return getPositionBySectionIndex(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return getSectionIndexByPosition(position);
    }

    /**
     * @return adapter position of the section with the given index
     */
    protected abstract int getPositionBySectionIndex(int sectionIndex);

    /**
     * @return index of the section containing the given adapter position
     */
    protected abstract int getSectionIndexByPosition(int position);

    @Override
    public abstract int getItemViewType(int position);


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type outside the four cases leaves holder null, so getItemViewType must return
        // only these constants.
        BaseViewHolder holder = null;
        switch (viewType) {
            case SECTION:
                holder = getSectionHolder(parent);
                break;
            case ITEM:
                holder = getItemViewHolder(parent);
                // Listeners are attached once per created holder, not on each bind; the lambdas
                // capture the holder, so the listener sees whatever item that holder shows at the
                // time.
                setItemHolderListeners(holder);
                break;
            case LOAD_MORE_ITEM:
                holder = getLoadMoreHolder(parent);
                break;
            case EMPTY_ITEM:
                holder = getEmptyItemViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    protected abstract BaseViewHolder getItemViewHolder(ViewGroup parent);

    protected abstract BaseViewHolder getEmptyItemViewHolder(ViewGroup parent);

    protected View getClickableView(BaseViewHolder holder) {
        return holder.view;

    }

    protected void setItemHolderListeners(BaseViewHolder holder) {
        final View view = getClickableView(holder);

        // A subclass can return null from getClickableView to leave a row without any listeners.
        if (view == null) return;

        // Returning false leaves the touch unconsumed, so the click and long-click listeners below
        // still fire; this listener only watches for the gesture ending.
        view.setOnTouchListener((v, event) -> {
            final int action = MotionEventCompat.getActionMasked(event);

            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cancellation is reported only after a long click that a listener received,
                    // because isLongPressing is set only when listener is non-null.
                    if (isLongPressing && listener != null)
                        listener.onLongItemClickCanceled(holder);
                    isLongPressing = false;
            }

            return false;
        });

        ExtensionsKt.setOnClickListenerSafe(view, (v) -> {
            if (listener != null) {
                // Clearing the flag here stops a later touch-up from reporting a cancelled long
                // press after a normal click.
                isLongPressing = false;
                listener.onItemClick(holder);
            }
        });

        view.setOnLongClickListener(v -> {
            if (listener != null) {
                isLongPressing = true;
                return listener.onLongItemClick(holder);
            }

            // With no listener the long press is reported as unhandled.
            return false;
        });
    }

    protected abstract DisplayableItem getItem(int position);

    protected void bindItem(BaseViewHolder item, DisplayableItem DisplayableItem) {
        // Holders that are not PreviewViewHolder are left unbound.
        if (item instanceof PreviewViewHolder)
            ((PreviewViewHolder) item).setItem(DisplayableItem);
    }

    /**
     * The default casts to SectionHolder, so a subclass whose getSectionHolder returns another
     * type must also override this, or the cast throws ClassCastException.
     */
    protected void bindSection(BaseViewHolder section, int position, String sectionStringValue) {
        ((SectionHolder) section).setText(sectionStringValue);
    }


    protected BaseViewHolder getSectionHolder(ViewGroup parent) {
        return new SectionHolder(parent);
    }

    private LoadMoreHolder getLoadMoreHolder(ViewGroup parent) {
        return new LoadMoreHolder(parent);
    }

    /**
     * This and setOnItemInteractionListener write the same field, so whichever is called last
     * wins.
     */
    public void setListener(OnItemInteractionListener itemClickListener) {
        listener = itemClickListener;
    }

    public void setOnItemInteractionListener(OnItemInteractionListener listener) {
        this.listener = listener;
    }

    public OnItemInteractionListener getItemInteractionListener() {
        return listener;
    }

    public int getViewBindingByType() {
        return viewBindingBySortType;
    }

    public void setViewBindingBySortType(int viewBindingBySortType) {
        this.viewBindingBySortType = viewBindingBySortType;
    }

    /**
     * True only for an item whose neighbours are section headers or list edges. For example, with
     * types [SECTION, ITEM, SECTION, ITEM, ITEM], position 1 is true because both neighbours are
     * sections. Position 3 is false because the next row is an item, and position 4 is false
     * because the previous row is an item. A single-row list with no sections gives false.
     */
    public boolean isLastItemInSection(int position) {
        if (getItemViewType(position) == SECTION) return false;
        boolean lastElement = getItemCount() - 1 == position;
        boolean firstElement = position == 0;
        boolean previousViewIsSection = (position - 1) >= 0 && getItemViewType(position - 1) == SECTION;
        // The lastElement check keeps position + 1 from reading past the end.
        boolean nextViewIsSection = !lastElement && getItemViewType(position + 1) == SECTION;

        return (lastElement && previousViewIsSection)
                || (previousViewIsSection && nextViewIsSection)
                || (firstElement && nextViewIsSection);
    }
}
