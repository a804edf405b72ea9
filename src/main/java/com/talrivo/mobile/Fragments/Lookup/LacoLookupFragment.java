/*
 * Base for multi-select lookups that show entity rows through an adapter built by subclasses. Each
 * check change becomes a CheckedItem saved to the model. The adapter mirrors the model's changed
 * and chosen maps, which updateAdapter copies in before each redraw. Search text goes to the
 * model, which then supplies the new aeItems. Quick-created entities are saved checked and later
 * scrolled to. A long press opens a button-less extract dialog, which is dismissed when the press
 * is cancelled or the fragment pauses.
 */
package com.talrivo.mobile.Fragments.Lookup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragmentWithoutButtons;
import com.talrivo.mobile.UI.CustomToolbar;

import java.util.ArrayList;

public abstract class LacoLookupFragment<D extends LookupModelBase> extends LookupFragmentWithSearch<D> implements PreviewViewHolder.OnLookupItemInteractionListener  {
    /**
     * The extract dialog opened by the last long press, kept so that it can be dismissed later.
     */
    private ExtractDialogFragment extractDialogFragment;
    /**
     * Entity to scroll to after a quick-create reload. It is cleared by the first scrollToItem
     * call that sees it.
     */
    private AbstractEntity newEntityToScrollAndSelect;

    protected abstract LacoLookupRecyclerViewAdapter<? extends DisplayableItem> getAdapterInternal();

    @Override
    public void onCheckChange(final DisplayableItem itemData, boolean checked) {
        // Reuses the item already changed for this uuid, so earlier edits such as a job position
        // or sales roles survive. A fresh item is created only when none exists.
        CheckedItem checkedItem = ((LookupModelBase)getDataModel()).getChangedItemsMap().get(itemData.getId().uuid);
        if (checkedItem == null) {
            checkedItem = ((LookupModelBase) getDataModel()).createItem(itemData);
        }
        checkedItem.setIsChecked(checked);
        saveChangeToModel(checkedItem);

        // Redraws after 200 ms. The update is skipped if the view is gone or the activity is
        // finishing or destroyed by then, since the adapter would no longer be on screen.
        requireView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null && !getLifecycleActivity().isFinishing() && !getLifecycleActivity().isDestroyed()) {
                    updateAdapter(getLacoAdapter());
                }
            }
        }, 200);
        // The done button updates immediately, without waiting for the delayed redraw.
        setupDoneButton();
    }

    /**
     * The maps are copied before notifyDataSetChanged, so every rebound row reflects the model's
     * current check state. It is a full refresh, not per-item.
     */
    protected void updateAdapter(LacoLookupRecyclerViewAdapter adapter) {
        adapter.setChangedItemsMap(((LookupModelBase)getDataModel()).getChangedItemsMap());
        adapter.setChosenItemsMap(((LookupModelBase)getDataModel()).getChosenItemsMap());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isAddNewButtonVisible() {
        return true;
    }

    public LacoLookupRecyclerViewAdapter getLacoAdapter() {
        // Returns null if no adapter is attached yet.
        return (LacoLookupRecyclerViewAdapter) recyclerView.getAdapter();
    }

    @Override
    protected CommonRecyclerViewAdapter<DisplayableItem> getAdapter() {
        // The listener, recycler and maps are wired before returning, so the first bind already
        // sees the model's check state.
        LacoLookupRecyclerViewAdapter adapter = getAdapterInternal();
        adapter.setOnItemInteractionListener(this);
        adapter.setRecyclerView(recyclerView);
        updateAdapter(adapter);
        return adapter;
    }

    protected void loadItems() {
        // Takes the model's current results for its active search string.
        aeItems = ((LookupModelBase)getDataModel()).getItemsNoWrapper();
    }

    @Override
    public void clearItems() {
        aeItems = new ArrayList<>();
    }

    @Override
    public void onToolbarSearchTextChanged(CustomToolbar customToolbar, CharSequence text) {
        ((LookupModelBase)getDataModel()).setActualSearchString(text.toString());
        loadItems();
        getLacoAdapter().setItems(aeItems, true);
        OnSearchResult(aeItems.size());
    }

    /**
     * Left empty, so this hook removes nothing from the model's maps.
     */
    @Override
    protected void clearSelection() {

    }

    @Override
    protected boolean onlyOneCanBeSelected() {
        // Several rows can be checked at once.
        return false;
    }

    @Override
    protected void onQuickCreateSubmitSuccess(AbstractEntity createdEntity) {
        newEntityToScrollAndSelect = createdEntity;
        CheckedItem checkedItem = ((LookupModelBase) getDataModel()).createItem(createdEntity);
        // Saved as checked before the reload, so the new row appears already picked.
        checkedItem.setIsChecked(true);
        saveChangeToModel(checkedItem);
        reload(true);
    }

    @Override
    protected void scrollToItem() {
        if (newEntityToScrollAndSelect != null) {
            int requestedIndex = -1;
            // Linear scan of aeItems by uuid over entity rows only. For example, a new entity at
            // index 5 gives scrollToPositionWithOffset(5, 0), which puts it at the top. If it is
            // not found, nothing scrolls. The marker is cleared either way, so later calls do
            // nothing.
            for (int i = 0; i < aeItems.size(); i++) {
                if (aeItems.get(i) instanceof AbstractEntity) {
                    if (newEntityToScrollAndSelect.getId().uuid.equals(aeItems.get(i).getId().uuid)) {
                        requestedIndex = i;
                        break;
                    }
                }
            }
            if (requestedIndex != -1) {
                LinearLayoutManager layout = ((LinearLayoutManager) recyclerView.getLayoutManager());
                layout.scrollToPositionWithOffset(requestedIndex, 0);
            }
            newEntityToScrollAndSelect = null;
        }
    }

    @Override
    public void onItemClick(final DisplayableItem itemData) {

    }

    @Override
    public boolean onLongItemClick(DisplayableItem itemData) {
        // A null item does nothing. A non-null item is cast to AbstractEntity, so only entity rows
        // may reach here. The method returns false in every case.
        if (itemData != null) {
            AbstractEntity entityItem = (AbstractEntity) itemData;
            extractDialogFragment = getExtractDialogFragment();
            extractDialogFragment.setEntity(entityItem, null);
            extractDialogFragment.show(getFragmentManager(), BaseDialogFragment.TAG);
        }
        return false;
    }

    /**
     * Override point for subclasses that need a different extract dialog.
     */
    protected ExtractDialogFragment getExtractDialogFragment() {
        return new ExtractDialogFragmentWithoutButtons();
    }

    @Override
    public void onLongItemClickCanceled(DisplayableItem itemData) {
        // Releasing the long press closes the extract dialog it opened.
        dismissExtract();
    }

    private void dismissExtract() {
        if (extractDialogFragment != null) {
            extractDialogFragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Dismissed before the base onPause runs, so the extract dialog does not stay open while
        // the fragment is paused.
        dismissExtract();
        super.onPause();
    }
}
