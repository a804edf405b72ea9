/*
 * Adds checked state and long-press handling to the grouped preview adapter for lookup lists.
 * bindItem marks a LacoLookupViewHolder as checked when the item's uuid is a key in the
 * chosen-items map, lets subclasses fill extra info, then binds the view again.
 * setItemHolderListeners wires the lookup listener to click, long-click and touch: a long click
 * sets the adapter-wide isLongPressing flag, and the next up or cancel event clears it and reports
 * the cancel. Callers replace both maps through setters, so binding reads whichever map instance
 * was handed in last.
 */
package com.talrivo.mobile.Adapters;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.LacoLookupViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.Utils.Logger;

import java.util.HashMap;

public abstract class GroupedLookupRecyclerAdapter extends GroupedPreviewRecyclerViewAdapter
{
    /**
     * Keyed by item uuid; only whether get returns non-null matters for the checked state, the
     * values are not read here.
     */
    private HashMap<String, CheckedItem> chosenItemsMap = new HashMap<>();
    protected HashMap<String, CheckedItem> changedItemsMap = new HashMap<>();
    protected PreviewViewHolder.OnLookupItemInteractionListener lookupListener;
    /**
     * Shared by every row this adapter wires, not kept per holder; set on long click and cleared
     * on the next up or cancel event.
     */
    boolean isLongPressing;

    @Override
    protected void bindItem(BaseViewHolder holder, DisplayableItem item) {
        // Base binding runs first so the checked state and extra info are applied on top of it.
        super.bindItem(holder, item);
        try {
            if (holder instanceof LacoLookupViewHolder) {
                LacoLookupViewHolder lacoLookupViewHolder = (LacoLookupViewHolder) holder;
                boolean isChecked = chosenItemsMap.get(item.getId().uuid) != null;
                lacoLookupViewHolder.setIsChecked(isChecked);
                setAdditionalInfo(item, lacoLookupViewHolder);
                // Rebinds after the checked state and extra info are set; the parent's
                // onBindViewHolder binds the holder once more after this returns.
                holder.bindView();
            }
        }
        catch (SqliteSyncException ex){
            // A failure is logged with the row's context and not rethrown, so the row stays as far
            // as binding got.
            Logger.log(holder.view.getContext(), ex);
        }
    }

    /**
     * Empty hook; subclasses fill extra fields on the lookup holder here, before bindView runs.
     */
    protected void setAdditionalInfo(DisplayableItem item, LacoLookupViewHolder lacoLookupViewHolder) {

    }

    @Override
    protected void setItemHolderListeners(final BaseViewHolder holder) {
        // Every item holder is assumed to be a LacoLookupViewHolder; another holder type throws
        // ClassCastException here.
        final LacoLookupViewHolder viewHolder = (LacoLookupViewHolder)holder;
        viewHolder.setOnItemClickListener(lookupListener);
        viewHolder.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The masked action drops pointer-index bits, so an up event from a multi-touch
                // gesture still matches ACTION_UP.
                final int action = MotionEventCompat.getActionMasked(event);
                switch(action){
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Only a press that started as a long click on an AbstractEntity reports a
                        // cancel, and the flag is cleared first so a later up or cancel does not
                        // report it again.
                        if (isLongPressing && lookupListener != null && viewHolder.getItem() instanceof AbstractEntity) {
                            isLongPressing = false;
                            lookupListener.onLongItemClickCanceled((AbstractEntity) viewHolder.getItem());
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so normal click and long-click
                // detection still run.
                return false;
            }
        });
        viewHolder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (lookupListener != null && viewHolder.getItem() instanceof AbstractEntity) {
                    isLongPressing = true;
                    // The listener's return value decides whether the long click is consumed; the
                    // flag is set even when it returns false.
                    return lookupListener.onLongItemClick((AbstractEntity) viewHolder.getItem());
                }
                return false;
            }
        });
    }

    public void setOnLookupItemInteractionListener(PreviewViewHolder.OnLookupItemInteractionListener listener)
    {
        this.lookupListener = listener;
    }

    /**
     * Keeps the caller's map reference, so changes the caller makes to that map show up at the
     * next bind.
     */
    public void setChosenItemsMap(HashMap<String, CheckedItem> chosenItemsMap) {
        this.chosenItemsMap = chosenItemsMap;
    }

    public void setChangedItemsMap(HashMap<String, CheckedItem> changedItemsMap) {
        this.changedItemsMap = changedItemsMap;
    }
}
