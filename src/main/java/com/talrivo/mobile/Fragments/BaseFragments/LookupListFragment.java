/*
 * Turns a list fragment into a picker of related entities backed by a LookupModelBase. Row taps
 * and check changes update one CheckedItem per entity uuid in the model's changed-items map and
 * store it with addChosenItem. The adapter is then refreshed from the model's changed and chosen
 * maps after a short delay. A toolbar Done button is shown only while the chosen map is not empty.
 * Done saves the model and back cancels it, and both finish the activity with result 1 or 0. An
 * optional select-all row sits under the toolbar, and its checkbox is kept in step with the model
 * after every reload and every change.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.GroupedLookupRecyclerAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragmentWithoutButtons;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public abstract class LookupListFragment<D extends LookupModelBase> extends ListFragment<D> implements PreviewViewHolder.OnLookupItemInteractionListener {

    private LinearLayout selectAllLayout;
    private AppCompatCheckBox selectAllCheckbox;
    private TextView selectAllTextView;
    private TextView doneButton;

    @Override
    protected boolean isAddNewButtonVisible() {
        // A null model hides the button, and the relation-entity permission is only checked when a
        // model exists.
        return (getDataModel() != null && canCreateNewEntity());
    }

    private boolean canCreateNewEntity() {
        return getDataModel().canCreateRelationEntity(getDataModel().getRelationEntityClass());
    }

    @Override
    protected void loadDataFromModel(PreviewDataModel.Mode mode) {
        getDataModel().getData(mode);
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);
        setupDoneButton();
    }

    @Override
    public boolean onBackPressed() {
        // Back always cancels the lookup and consumes the event.
        finishLookup(false);
        return true;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        selectAllLayout = (LinearLayout) view.findViewById(R.id.select_all_item);
        selectAllCheckbox = (AppCompatCheckBox) view.findViewById(R.id.itemCheck);
        selectAllCheckbox.setVisibility(showSelectAllCheckbox() ? View.VISIBLE : View.GONE);
        selectAllLayout.setVisibility(showSelectAllCheckbox() ? View.VISIBLE : View.GONE);
        selectAllTextView = (TextView)view.findViewById(R.id.itemName);

        // The select-all row is placed below the toolbar, and the list and section indexer get
        // 94dp of top padding so their content starts below that row.
        if(showSelectAllCheckbox()) {
            selectAllTextView.setText(GetLang.strById(R.string.lng_detail_select_all));
            RelativeLayout.LayoutParams relationLayoutParams =
                    (RelativeLayout.LayoutParams) selectAllLayout.getLayoutParams();
            relationLayoutParams.addRule(RelativeLayout.BELOW, R.id.custom_toolbar_layout);
            recyclerView.setPadding(0, Utility.dpToPixels(94), 0, 0);
            sectionIndexer.setPadding(0, Utility.dpToPixels(94), 0, 0);
        }

        return view;
    }

    protected boolean showSelectAllCheckbox() {return false;}

    @Override
    protected void setupRecyclerViewDependency(View view) {
    }

    @Override
    protected void loadData(PreviewDataModel.Mode mode, String filter) {
        super.loadData(mode, filter);
        // After each reload the select-all box is re-read from the model, because the shown items
        // may have changed.
        setupSelectAllCheckBox();
    }

    @Override
    protected void loadDataByString(CharSequence s) {
            super.loadDataByString(s);
        setupSelectAllCheckBox();
    }

    protected void setupSelectAllCheckBox() {
        if(showSelectAllCheckbox()){
            // Detaching the listener first stops the programmatic setChecked from toggling every
            // item in the model.
            selectAllCheckbox.setOnCheckedChangeListener(null);
            selectAllCheckbox.setChecked(isCheckedSelectAll());
            selectAllCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onSelectAllChange(isChecked);
                }
            });
        }
    }

    private void onSelectAllChange(boolean isChecked) {
        D model = getDataModel();
        if(model != null) {
            model.toggleSelectAllItems(isChecked);
            // Select-all changes the selection state of all items, so the whole adapter is
            // redrawn.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private boolean isCheckedSelectAll() {
        D model = getDataModel();
        if(model != null) {
            return model.isSelectedAllItems();
        }else return false;
    }

    /**
     * true saves the model and returns result 1. false cancels it and returns result 0. The
     * hosting activity must be a BaseActivity, or the cast fails.
     */
    private void finishLookup(boolean isOk) {
        if (isOk) {
            getDataModel().save();
        } else {
            getDataModel().cancel();
        }
        ((BaseActivity)getLifecycleActivity()).finishWithResult(isOk ? 1 : 0);
    }

    @Override
    protected int getCurrentRequestCode() {
        return 0;
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        // Registers this fragment so that item clicks, check changes and long presses from the
        // lookup adapter come back here.
        getLookupAdapter().setOnLookupItemInteractionListener(this);
    }

    @Override
    public void onItemClick(DisplayableItem item) {
        // A tap flips the selection. If the entity's uuid is already in the chosen items, the new
        // state is false, otherwise true.
        onCheckChange(item, !getDataModel().isInChosenItems(item.getId().uuid));
    }

    @Override
    public void onCheckChange(DisplayableItem item, boolean isChecked) {
        // An existing changed entry for the same uuid is reused, so repeated toggles update one
        // CheckedItem instead of adding duplicates.
        CheckedItem changedItem = getDataModel().getChangedItemsMap().get(item.getId().uuid);
        if (changedItem == null) {
            changedItem = getDataModel().createItem(item);
        }
        changedItem.setIsChecked(isChecked);

        // The item is passed to addChosenItem whether it was checked or unchecked. The model
        // decides what to do with it from its checked flag.
        saveChangeToModel(changedItem);
        updateAdapter();
        setupDoneButton();
        setupSelectAllCheckBox();
    }

    protected void updateAdapter() {
        // The Handler is bound to the calling thread's looper. After 200 ms the adapter is
        // refreshed with the model's maps as they are at that moment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                updateAdapter(getLookupAdapter());
            }
        }, 200);
    }

    private GroupedLookupRecyclerAdapter getLookupAdapter() {
        return (GroupedLookupRecyclerAdapter) adapter;
    }

    private void updateAdapter(GroupedLookupRecyclerAdapter mAdapter) {
        D mModel = getDataModel();
        // The adapter gets the model's current maps and then redraws every row, not only the
        // changed one.
        mAdapter.setChangedItemsMap(mModel.getChangedItemsMap());
        mAdapter.setChosenItemsMap(mModel.getChosenItemsMap());
        mAdapter.notifyDataSetChanged();
    }

    private boolean isSomethingSelected() {
        return !(getDataModel().getChosenItemsMap().isEmpty());
    }

    protected void setupDoneButton() {
        setDoneButtonVisibility(isDoneButtonVisible());
    }

    private void setDoneButtonVisibility(boolean isVisible) {
        // doneButton is null until setMenuItems runs, so earlier calls, for example from
        // setupView, change nothing.
        if (doneButton != null) {
            doneButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected boolean isDoneButtonVisible() {
        return isSomethingSelected();
    }

    protected void saveChangeToModel(CheckedItem item) {
        D model = getDataModel();
        if (model != null) {
            model.addChosenItem(item);
        }
    }

    @Override
    protected int getViewBindingByType() {
        return 0;
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbar) {
        super.setMenuItems(toolbar);
        // Existing text buttons are cleared before Done is added, so Done is the only text button
        // the toolbar keeps from this call.
        toolbar.clearTextButtonsOnly();

        doneButton = toolbar.addDoneButton(new View.OnClickListener() {
            public void onClick(View v) {
                finishLookup(true);
            }
        });
        // Applies the visibility at once, because items may already be chosen when the menu is
        // built.
        setupDoneButton();
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar root) {

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_lacot, container, false);
    }

    @Override
    protected boolean getEmptyListVisibility() {
        final D model = getDataModel();
        // The empty-list view shows when the model has no sections, whether the sections list is
        // null or has size 0.
        return (model.getSections() == null || model.getSections().size() == 0);
    }

    @Override
    protected boolean getIsIndexBarVisible() {
        return false;
    }

    protected boolean hideToolbar() {
        return false;
    }

    @Override
    protected void setupCustomToolBar() {
        super.setupCustomToolBar();
        customToolbar.setVisibility(hideToolbar()?View.GONE:View.VISIBLE);
        if (!hideToolbar()) {
            customToolbar.setToolbarListener(this);
            // The search setup is posted, so it runs on a later pass of the toolbar's message
            // queue instead of during this setup call.
            customToolbar.post(new Runnable() {
                @Override
                public void run() {
                    customToolbar.setSearchHint(R.string.lng_search);
                    customToolbar.asPersistedSearch();
                    customToolbar.setSearchMode(true);
                }
            });
        }
    }

    @Override
    public boolean onLongItemClick(DisplayableItem item) {
        // The item is cast to AbstractEntity for the dialog, so a DisplayableItem that is not an
        // AbstractEntity fails here. The dialog is kept in extractDialogFragment so that a
        // cancelled long press can dismiss it.
        extractDialogFragment = getExtractDialogFragment();
        extractDialogFragment.setEntity((AbstractEntity) item, null);
        extractDialogFragment.show(getFragmentManager(), BaseDialogFragment.TAG);
        return false;
    }

    protected ExtractDialogFragment getExtractDialogFragment() {
        return new ExtractDialogFragmentWithoutButtons();
    }

    @Override
    public void onLongItemClickCanceled(DisplayableItem item) {
        // Only dismisses the dialog if a long press has created one.
        if (extractDialogFragment != null){
            extractDialogFragment.dismiss();
        }
    }

    @Override
    protected boolean enabledSwipeToRefresh() {
        return false;
    }
}
