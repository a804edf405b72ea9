/*
 * Shows a lookup list of checkable items in a RecyclerView, narrows it with typed text, and ends
 * by saving or cancelling the data model and then calling finishWithResult on the host activity.
 * The async loading hooks fill originalItems from the lookup model and copy its entries into
 * filteredItems, which is the list the adapter shows. Each text change runs CommonFilter, which
 * rebuilds filteredItems from originalItems. Subclasses turn on optional controls (an on/off
 * switch, an all-selected switch, a select-all row, a dropdown, a checkbox, autocomplete mode)
 * through overridable flags, and the showHide helpers combine those flags with the live switch
 * states to set visibility. Views are bound in onCreateView and wired in setupView, so setupView
 * relies on onCreateView having run first.
 */
package com.talrivo.mobile.Fragments.Lookup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ItemWithPicture;
import com.talrivo.mobile.Adapters.OnSearchResultListener;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.FormQuickCreateDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.QuickCreateFormDialog;
import com.talrivo.mobile.Elements.Forms.CheckBox;
import com.talrivo.mobile.Elements.Forms.Dropdowns.DropDown;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropDown;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;
import com.talrivo.mobile.UI.SwipeToRefresh;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.danoz.recyclerviewfastscroller.FastScrollerProgressListener;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public abstract class LookupFragmentWithSearch<D extends DataModelBase> extends BaseFragment<D>
        implements CustomToolbar.ToolbarListener, OnSearchResultListener {

    /**
     * Container whose visibility showHideContent toggles; focusAutocompleteEditTextIfVisible reads
     * that visibility to decide whether to show or hide the keyboard.
     */
    protected RelativeLayout recyclerContainer;

    public RecyclerView recyclerView;
    private CheckBox checkBox;
    private FormDropDown dropDown;
    private AppCompatCheckBox selectAllCheckbox;
    private TextView selectAllTextView;

    public VerticalRecyclerViewFastScroller sectionIndexer;
    protected CustomToolbar toolBar;
    protected EditText autocompleteEditText;
    private Switch onOffSwitch;
    private Switch allSelectedSwitch;
    private LinearLayout selectAllLayout;
    private LinearLayout emptyListLayout;
    protected ImageView emptyListImage;
    protected TextView emptyListText;
    private SwipeToRefresh swipeToRefresh;
    protected TextView doneButton;
    /**
     * originalItems holds the full loaded list. filteredItems is the list handed to the adapter in
     * getAdapter, so the filter and clearItems change its contents in place rather than replacing
     * the reference.
     */
    protected List<CheckedItem> originalItems = new ArrayList<>();
    protected List<CheckedItem> filteredItems = new ArrayList<>();
    private ViewGroup progressLayer;
    public List<? extends DisplayableItem> aeItems = new ArrayList<>();
    /**
     * Set as a side effect of getAdapter. It stays null until then, so search text typed earlier
     * is ignored.
     */
    private Filter filter;
    private FloatingActionButton addNewEntityButton;
    /**
     * Time of the last accepted tap on the add button, taken from elapsedRealtime. It starts at 0,
     * so in practice the first tap passes the one-second check.
     */
    private long mLastClickTime = 0;
    /**
     * One instance is created per fragment and is registered in setupSwipeToRefresh only when
     * swipe-to-refresh is enabled.
     */
    private LookupFragmentWithSearch<D>.CustomSwipeToRefreshScrollListener swipeToRefreshScrollListener = new CustomSwipeToRefreshScrollListener();

    /**
     * Empties both lists before a new load so that loadItems does not append duplicates. Stops any
     * pull-to-refresh spinner so that only the progress layer is shown.
     */
    @Override
    public void beforeAsyncLoading() {
        clearItems();
        showProgressLayer(true);
        if (swipeToRefresh != null) {
            swipeToRefresh.setRefreshing(false);
        }
    }

    /**
     * Loads synchronously through loadItems and returns false whatever the load produced.
     */
    @Override
    public boolean doAsyncLoading() {
        loadItems();
        return false;
    }

    /**
     * Uses the lookup model's list as originalItems and appends its entries to filteredItems
     * without clearing it first, so callers clear the lists beforehand, as beforeAsyncLoading
     * does. The data model must be a LookupModelBase, because getLookupModel's result is used here
     * without a null check.
     */
    protected void loadItems() {
        originalItems = getLookupModel().getItems();
        filteredItems.addAll(originalItems);
    }

    protected void clearItems() {
        originalItems.clear();
        filteredItems.clear();
    }

    /**
     * Returns true for an empty filtered list. Example: with three filtered items of which two are
     * checked, the loop meets the unchecked one and returns false.
     */
    private boolean allFilteredItemsAreSelected() {
        for (CheckedItem item : filteredItems) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void asyncLoadingCanceled() {
        clearItems();
        showProgressLayer(false);
    }

    /**
     * progressLayer is only assigned in onCreateView, hence the null check for calls made before
     * the view exists.
     */
    protected void showProgressLayer(boolean show) {
        if (progressLayer != null) {
            progressLayer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void init() {
        super.init();
        if (swipeToRefresh != null) {
            swipeToRefresh.setRefreshing(false);
        }
    }

    /**
     * Subclasses may supply another layout, but it must contain every id looked up in
     * onCreateView, since most of those views are used without null checks.
     */
    protected int getLayoutId() {
        return R.layout.fragment_preview_lacot;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        progressLayer = (ViewGroup) view.findViewById(R.id.progressLayout);
        sectionIndexer = view.findViewById(R.id.indexBar);
        recyclerContainer = view.findViewById(R.id.recycler_container);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The fast scroller's listener goes in through setOnScrollListener. setupSwipeToRefresh
        // later adds a second listener through addOnScrollListener, so both receive scroll events.
        recyclerView.setOnScrollListener(sectionIndexer.getOnScrollListener());

        toolBar = view.findViewById(R.id.custom_toolbar);
        autocompleteEditText = view.findViewById(R.id.autocompleteEditText);
        onOffSwitch = view.findViewById(R.id.onOffSwitch);
        // Initial visibility follows only the subclass flags. setupView then adjusts it to the
        // actual switch states.
        onOffSwitch.setVisibility(showOnOffSwitch() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.switch_divider).setVisibility(showOnOffSwitch() ? View.VISIBLE : View.GONE);

        allSelectedSwitch = view.findViewById(R.id.allSelectedSwitch);
        allSelectedSwitch.setVisibility(showAllSelectedSwitch() ? View.VISIBLE : View.GONE);

        selectAllLayout = view.findViewById(R.id.select_all_item);
        selectAllCheckbox = view.findViewById(R.id.itemCheck);
        selectAllCheckbox.setVisibility(showSelectAllCheckbox() ? View.VISIBLE : View.GONE);
        selectAllTextView = view.findViewById(R.id.itemName);

        checkBox = view.findViewById(R.id.lookupCheckBox);
        checkBox.setVisibility(showCheckBox() ? View.VISIBLE : View.GONE);

        dropDown = view.findViewById(R.id.lookupDropdown);
        dropDown.setVisibility(showDropDown() ? View.VISIBLE : View.GONE);

        emptyListImage = view.findViewById(R.id.image_empty_list);
        emptyListLayout = view.findViewById(R.id.empty_list_layout);
        emptyListText = view.findViewById(R.id.text_empty_list);

        setupEmptyElements();

        // The add button belongs to the activity's layout, not this fragment's. It may be absent,
        // and onDestroy drops the reference.
        addNewEntityButton = getLifecycleActivity().findViewById(R.id.fab_add_button);
        if (addNewEntityButton != null) {
            addNewEntityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore repeated taps within one second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    quickCreateEntity();
                }
            });
        }

        // The select-all row reuses the generic item ids itemCheck and itemName; only its label is
        // set here.
        if (showSelectAllCheckbox()) {
            selectAllTextView.setText(GetLang.strById(R.string.lng_detail_select_all));
        }

        if (showCheckBox()) {
            checkBox.setText(getCheckBoxText());
            checkBox.setIsChecked(isCheckBoxSelectedAtStart());
            checkBox.setLabel(getCheckBoxLabel());
        }

        // The change listener is cleared before the items are set, so filling the dropdown does
        // not reach onDropDownItemSelected. The real listener is attached in setupView.
        if (showDropDown()) {
            dropDown.setInternalMode(true);
            dropDown.setLabel(getDropDownLabel());
            dropDown.setOnChangeListener(null);
            dropDown.setItems(getDropDownItems());
            dropDown.setInternalMode(false);
        }

        // Autocomplete mode replaces the toolbar search with the edit text. The select-all row is
        // then anchored below the edit text, since the toolbar it normally sits under is gone.
        if (isAutocomplete()) {
            toolBar.setVisibility(View.GONE);
            view.findViewById(R.id.autocompleteLayout).setVisibility(View.VISIBLE);
            if (showSelectAllCheckbox()) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) selectAllLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.autocompleteEditText);
            }
            // Any editor action, such as the keyboard's done key, saves the selection and closes
            // the lookup.
            autocompleteEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    finishLookup(true);
                    return true;
                }
            });
            autocompleteEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Passes a null toolbar and reuses the toolbar search path, so both inputs
                    // filter through the same Filter.
                    onToolbarSearchTextChanged(null, s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // Found here but configured only in setupSwipeToRefresh, which setupView calls.
        swipeToRefresh = (SwipeToRefresh) view.findViewById(R.id.swipeToRefresh);

        // While the fast scroller is touched, the activity's nested scroll view is told not to
        // intercept the touch. Dragging the index then scrolls the list instead of the outer view.
        CustomNestedScrollView scrollNested = getLifecycleActivity().findViewById(R.id.scrollNested);
        sectionIndexer.onTouchMethod(new MethodInvoker() {
            @Override
            public void invokeMethod() {
                scrollNested.requestDisallowInterceptTouchEvent(true);
            }
        });

        return view;
    }

    /**
     * The all-selected switch shows only when enabled and the on/off switch allows content. Its
     * checked state is reset to the subclass default on every on/off change.
     */
    private void showHideAllSelectedSwitch() {
        allSelectedSwitch.setVisibility(showAllSelectedSwitch() && onOffSwitchIsVisibleAndOn() ? View.VISIBLE : View.GONE);
        allSelectedSwitch.setChecked(isCheckedAllSelectedSwitch());
    }

    /**
     * All five conditions must hold. Example: on/off on, all-selected off, two items, toolbar
     * search text "ab" gives false, so the row is hidden while a search is active.
     */
    private boolean selectAllVisible() {
        return showSelectAllCheckbox() &&
                allSelectedSwitchIsVisibleAndOff() &&
                onOffSwitchIsVisibleAndOn() &&
                hasItems() &&
                TextUtils.isEmpty(toolBar.getSearchText());
    }

    /**
     * Acts only when visibility actually changes. The top padding is 50dp for the select-all row
     * plus 46dp for the toolbar: 96dp with both, 50dp in autocomplete mode with the row, 0dp with
     * neither. The list scrolls to position 0 so that the first rows are not left under the new
     * padding.
     */
    private void showHideSelectAllLayout() {
        boolean visible = selectAllVisible();
        int newVisibility = visible ? View.VISIBLE : View.GONE;
        if (selectAllLayout.getVisibility() != newVisibility) {
            selectAllLayout.setVisibility(newVisibility);
            int dp = (visible ? 50 : 0) + (hideToolbar() ? 0 : 46);
            int dpToPixels = Utility.dpToPixels(dp);
            recyclerView.setPadding(0, dpToPixels, 0, 0);
            sectionIndexer.setPadding(0, dpToPixels, 0, 0);
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * The dropdown and checkbox below are shown only when their flag is set and the switches leave
     * the list content visible.
     */
    private void showHideDropdown() {
        dropDown.setVisibility(
                showDropDown() && allSelectedSwitchIsVisibleAndOff() && onOffSwitchIsVisibleAndOn() ? View.VISIBLE : View.GONE);
    }

    private void showHideCheckbox() {
        checkBox.setVisibility(
                showCheckBox() && allSelectedSwitchIsVisibleAndOff() && onOffSwitchIsVisibleAndOn() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the whole list area when the on/off switch is off or the all-selected switch is on.
     */
    private void showHideContent() {
        recyclerContainer.setVisibility(onOffSwitchIsVisibleAndOn() && allSelectedSwitchIsVisibleAndOff() ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Unlike showHideSelectAllLayout, this always rewrites the padding, using the same 50dp plus
     * 46dp sum.
     */
    private void showHideToolbarSearch() {
        toolBar.setVisibility(!hideToolbar() && onOffSwitchIsVisibleAndOn() && allSelectedSwitchIsVisibleAndOff() ?
                View.VISIBLE : View.GONE);
        int dp = (selectAllVisible() ? 50 : 0) + (hideToolbar() ? 0 : 46);
        int dpToPixels = Utility.dpToPixels(dp);
        recyclerView.setPadding(0, dpToPixels, 0, 0);
        sectionIndexer.setPadding(0, dpToPixels, 0, 0);
    }

    /**
     * Returns true when the switch is not shown at all. The result means "the on/off switch does
     * not block content", not strictly visible and on.
     */
    private boolean onOffSwitchIsVisibleAndOn() {
        return !showOnOffSwitch() || onOffSwitch.isChecked();
    }

    /**
     * Likewise returns true when the switch is not shown, so a hidden all-selected switch never
     * hides content.
     */
    private boolean allSelectedSwitchIsVisibleAndOff() {
        return !showAllSelectedSwitch() || !allSelectedSwitch.isChecked();
    }

    /**
     * Reads the raw checked state even when the switch is hidden.
     */
    protected boolean isAllSelectSwitchChecked() {
        return allSelectedSwitch.isChecked();
    }

    /**
     * Runs only when the subclass enables refresh. Pulling calls reload(true). Any fast-scroller
     * movement drops the override, and reaching the top (proportion 0) re-enables refresh and
     * restores the override. The scroll listener then enables refresh only when the list sits at
     * its top.
     */
    private void setupSwipeToRefresh() {
        if (swipeToRefresh != null && enabledSwipeToRefresh()) {
            swipeToRefresh.setOverrideDefaultEnabledState(true);
            swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reload(true);
                }
            });
            sectionIndexer.setFastScrollerProgressListener(new FastScrollerProgressListener() {
                @Override
                public void onProgressChanged(float proportion) {
                    swipeToRefresh.setOverrideDefaultEnabledState(false);
                    if (proportion == 0) {
                        swipeToRefresh.setEnabled(true);
                        swipeToRefresh.setOverrideDefaultEnabledState(true);
                    }
                }
            });
            recyclerView.addOnScrollListener(swipeToRefreshScrollListener);
        }
    }

    /**
     * Both defaults return null; subclasses supply the empty-state image and text.
     */
    protected void setupEmptyElements() {
        emptyListImage.setImageDrawable(getEmptyListDrawable());
        emptyListText.setText(getEmptyListText());
    }

    /**
     * The adapter is built before the empty-state check, scrollToItem and the select-all setup,
     * since each reads the adapter or the list. Each listener is attached after the control's
     * initial state is set, so that setup does not fire the subclass hooks.
     */
    @Override
    protected void setupView(View view) {
        super.setupView(view);
        setupSwipeToRefresh();
        setupAdapter();
        showProgressLayer(false);
        // getAdapter builds a fresh adapter over filteredItems and reassigns filter, so this count
        // is the number of loaded filtered items.
        setEmptyListVisible(getAdapter().getItemCount() == 0);
        scrollToItem();
        setupDoneButton();

        if (showCheckBox()) {
            checkBox.setOnChangeListener(new CheckBox.OnChangeListener() {
                @Override
                public void onSelectionChange(CheckBox checkBox, boolean checked) {
                    onCheckBoxChange(checked);
                }
            });
        }
        if (showDropDown()) {
            dropDown.setOnChangeListener(new DropDown.OnChangeListener() {
                @Override
                public void onItemSelected(CheckedItem item, int position) {
                    onDropDownItemSelected(item, position);
                }

                @Override
                public void onNothingSelected() {
                }
            });
        }

        if (showAllSelectedSwitch()) {
            allSelectedSwitch.setChecked(isCheckedAllSelectedSwitch());
            setAllSelectedSwitchText();
            allSelectedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean active) {
                    showHideComponentsAfterAllSelectedSwitchChange();
                    onAllSelectedSwitchChange(active);
                    focusAutocompleteEditTextIfVisible();
                }
            });

            // The components are refreshed directly only when the switch starts checked, since the
            // listener above was attached after setChecked and did not run.
            if (allSelectedSwitch.isChecked()) {
                showHideComponentsAfterAllSelectedSwitchChange();
            }
        }

        if (showOnOffSwitch()) {
            onOffSwitch.setChecked(isCheckedSwitchOnOff());
            setOnOffText();
            // Runs whatever the starting state is, because it also resets the all-selected switch
            // and the layout padding.
            showHideComponentsAfterOnOffSwitchChange();
            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean active) {
                    setOnOffText();
                    showHideComponentsAfterOnOffSwitchChange();
                    onSwitchChange(active);
                }
            });
        }

        if (isAutocomplete()) {
            autocompleteEditText.setText(getAutocompleteText());
            // Posted, so it runs after setupView returns, once the switch handling above has set
            // the recyclerContainer visibility that focusAutocompleteEditTextIfVisible reads.
            autocompleteEditText.post(new Runnable() {
                @Override
                public void run() {
                    autocompleteEditText.setFocusable(true);
                    autocompleteEditText.setFocusableInTouchMode(true);
                    focusAutocompleteEditTextIfVisible();
                }
            });
        }

        showHideSelectAllLayout();
        setupSelectAllCheckBox();
    }

    /**
     * selectAll lets typing replace the preset autocomplete text. The keyboard is hidden when the
     * list area is hidden, for example after turning the on/off switch off.
     */
    private void focusAutocompleteEditTextIfVisible() {
        if (recyclerContainer.getVisibility() == View.VISIBLE) {
            autocompleteEditText.requestFocus();
            autocompleteEditText.selectAll();
            Utility.showKeyboard(autocompleteEditText);
        } else {
            Utility.hideKeyboard(autocompleteEditText);
        }
    }

    private void setAllSelectedSwitchText() {
        allSelectedSwitch.setText(getAllSelectedSwitchText());
    }

    private void setOnOffText() {
        onOffSwitch.setText(getOnOffSwitchText());
    }

    /**
     * The fast scroller is attached to the RecyclerView only after the adapter is set, and refresh
     * recomputes it for the new content.
     */
    private void setupAdapter() {
        CommonRecyclerViewAdapter<?> adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        sectionIndexer.setRecyclerView(recyclerView);
        sectionIndexer.refresh();
    }

    /**
     * The listener is removed before setChecked, so syncing the box to the items' state does not
     * call onSelectAllChange and rewrite every item. It is called again after single-item changes
     * and after each filter result.
     */
    private void setupSelectAllCheckBox() {
        if (showSelectAllCheckbox()) {
            selectAllCheckbox.setOnCheckedChangeListener(null);
            selectAllCheckbox.setChecked(isCheckedSelectAll());
            selectAllCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean active) {
                    onSelectAllChange(active);
                }
            });
        }
    }

    /**
     * Each call makes a new creator and adapter and replaces filter with that creator's filter.
     */
    protected CommonRecyclerViewAdapter<?> getAdapter() {
        CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> creator = getCreator();
        filter = creator.getFilter();

        return new CommonRecyclerViewAdapter<>(getContext(), creator, filteredItems);
    }

    /**
     * The done button exists only from here on. setupDoneButton is applied at once so that its
     * visibility matches the current selection.
     */
    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        super.setMenuItems(toolbarHelper);
        toolbarHelper.clearTextButtonsOnly();
        doneButton = toolbarHelper.addDoneButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishLookup(true);
            }
        });
        setupDoneButton();
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        toolbarHelper.setNavigationButton(R.drawable.icon_close_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(getTitleResource());
    }

    protected String getAllSelectedSwitchText() {
        return GetLang.strById(R.string.lng_detail_all_activity_types);
    }

    /**
     * The label follows the current checked state, which is why setOnOffText runs on every change.
     */
    private String getOnOffSwitchText() {
        return GetLang.strById(onOffSwitch.isChecked() ? R.string.lng_filter_on : R.string.lng_filter_off);
    }

    private boolean isCheckedSelectAll() {
        return allFilteredItemsAreSelected();
    }

    /**
     * Applies only to the filtered items: the model first, then each item's flag, then a full
     * refresh so that every visible checkbox updates.
     */
    protected void onSelectAllChange(boolean active) {
        LookupModelBase lookupModelBase = getLookupModel();
        if (lookupModelBase != null) {
            lookupModelBase.selectTheseItems(filteredItems, active);
            changeSelectionOfFilteredItems(active);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar customToolbar) {

    }

    @Override
    public void onToolbarSearchModeChanged(CustomToolbar customToolbar, boolean active) {

    }

    /**
     * Back cancels instead of saving and returns true, so nothing else handles the press.
     */
    @Override
    public boolean onBackPressed() {
        finishLookup(false);
        return true;
    }

    /**
     * Saves or cancels the data model and then passes 1 or 0 to finishWithResult. The host
     * activity must be a BaseActivity for the cast.
     */
    protected void finishLookup(boolean saveData) {
        if (saveData) {
            getDataModel().save();
        } else {
            getDataModel().cancel();
        }
        ((BaseActivity) getLifecycleActivity()).finishWithResult(saveData ? 1 : 0);
    }

    protected CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> getCreator() {
        return new LookupItemCreator();
    }

    /**
     * Returns null when the data model is missing or of another type. loadItems uses the result
     * without a check, and isSomethingSelected casts getDataModel directly, so both need a
     * LookupModelBase.
     */
    private LookupModelBase getLookupModel() {
        return getDataModel() != null && getDataModel() instanceof LookupModelBase ? (LookupModelBase) getDataModel() : null;
    }

    /**
     * Search mode is turned on and kept only when the toolbar is used. showHideToolbarSearch runs
     * in every case, so visibility and padding are set even in autocomplete mode.
     */
    @Override
    protected void setupCustomToolBar() {
        super.setupCustomToolBar();
        if (!hideToolbar()) {
            toolBar.setSearchHint(getHintResource());
            toolBar.setToolbarListener(this);
            toolBar.asPersistedSearch();
            toolBar.setSearchMode(true);
        }
        showHideToolbarSearch();
    }

    protected boolean hideToolbar() {
        return isAutocomplete();
    }

    private int getHintResource() {
        return R.string.lng_search;
    }

    /**
     * Each creator holds references to one row's views, filled by createItem and used by bind.
     * newInstance yields another creator with its own references.
     */
    public class LookupItemCreator extends CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> {
        protected AppCompatCheckBox checkBox;
        protected AvatarPhoto itemPhoto;
        protected TextView itemName;
        protected CompoundButton.OnCheckedChangeListener checkedChangeListener;
        protected CheckedItem checkedItem;

        protected LookupItemCreator() {
            super();
        }

        /**
         * The text color is reset on every bind, and the old listener is removed before
         * setChecked. Setting the new item's stored state therefore does not call onIsItemChecked.
         * setupDoneButton runs per bind to keep the done button in step with the model.
         */
        @Override
        public void bind(View view, CheckedItem currentItem, int counter, int itemType) {
            checkedItem = currentItem;
            itemName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack800));
            setEntityName(itemName, checkedItem);
            setEntityPicture(itemPhoto, checkedItem);

            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checkedItem.isChecked());
            checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean active) {
                    onIsItemChecked(checkedItem, active);
                }
            };
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
            setupDoneButton();
        }

        @Override
        public CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> newInstance() {
            return new LookupItemCreator();
        }

        @Override
        public View createItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // The row layout depends on withPhoto. itemPhoto is only looked up when a photo layout
            // is used.
            View item = inflater.inflate(withPhoto() ?
                            R.layout.photo_list_item_checked_or_labeled :
                            R.layout.singleline_list_item_checked,
                    parent,
                    false);
            itemName = item.findViewById(R.id.itemName);

            if (withPhoto()) {
                itemPhoto = item.findViewById(R.id.itemPhoto);
            }

            checkBox = item.findViewById(R.id.itemCheck);
            checkBox.setVisibility(View.VISIBLE);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the row flips the checkbox against the item's stored state. The
                    // change then goes through the listener set in bind.
                    checkBox.setChecked(!checkedItem.isChecked());
                }
            });

            return item;
        }

        @Override
        public Filter getFilter() {
            return getCommonFilter();
        }
    }

    protected boolean withPhoto() {
        return true;
    }

    protected void setEntityName(TextView itemName, CheckedItem item) {
        item.bindValueByEntityState(itemName);
    }

    /**
     * Only items of type ItemWithPicture fill the avatar from their entity; other items leave the
     * view untouched.
     */
    protected void setEntityPicture(AvatarPhoto itemPhoto, CheckedItem<?> item) {
        if (item instanceof ItemWithPicture) {
            itemPhoto.fill(item.getEntity());
        }
    }

    /**
     * The optional controls below all default to off, and subclasses override the ones they need.
     */
    protected boolean showAllSelectedSwitch() {
        return false;
    }

    protected boolean showOnOffSwitch() {
        return false;
    }

    protected boolean showSelectAllCheckbox() {
        return false;
    }

    protected boolean showDropDown() {
        return false;
    }

    protected boolean showCheckBox() {
        return false;
    }

    protected String getAutocompleteText() {
        return null;
    }

    protected String getDropDownLabel() {
        return null;
    }

    protected List<CheckedItem> getDropDownItems() {
        return null;
    }

    /**
     * Both switches start checked by default. A shown all-selected switch therefore hides the list
     * until the user turns it off.
     */
    protected boolean isCheckedAllSelectedSwitch() {
        return true;
    }

    protected boolean isCheckedSwitchOnOff() {
        return true;
    }

    protected int getTitleResource() {
        return 0;
    }

    protected Drawable getEmptyListDrawable() {
        return null;
    }

    protected String getEmptyListText() {
        return null;
    }

    protected boolean enabledSwipeToRefresh() {
        return false;
    }

    protected boolean isAutocomplete() {
        return false;
    }

    /**
     * Supplied to LookupItemCreator.getFilter. Subclasses may return a different Filter.
     */
    protected Filter getCommonFilter() {
        return new CommonFilter();
    }

    /**
     * Counts the adapter's items, so after filtering it reflects filteredItems rather than
     * originalItems.
     */
    private boolean hasItems() {
        return recyclerView != null && recyclerView.getAdapter() != null &&
                recyclerView.getAdapter().getItemCount() > 0;
    }

    /**
     * INVISIBLE keeps the button's space in the toolbar. doneButton is null until setMenuItems
     * runs, so earlier calls do nothing.
     */
    private void setDoneButtonVisibility(boolean visible) {
        if (doneButton != null) {
            doneButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Checks the model's chosen-items map, not the item flags, so items chosen but filtered out
     * still count.
     */
    protected boolean isSomethingSelected() {
        return !((LookupModelBase) getDataModel()).getChosenItemsMap().isEmpty();
    }

    /**
     * In single-select mode everything is cleared first. Example: A is checked and B is tapped, so
     * all filtered flags go false, B becomes true, the model is cleared and given B, and a full
     * refresh unticks A's row.
     */
    protected void onIsItemChecked(CheckedItem item, boolean active) {
        clearSelection();
        item.setIsChecked(active);
        saveChangeToModel(item);
        setupDoneButton();
        if (showSelectAllCheckbox()) {
            setupSelectAllCheckBox();
        }
        // A full refresh is needed only in single-select mode, because only then do other rows'
        // checkboxes change.
        if (onlyOneCanBeSelected()) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    protected void setupDoneButton() {
        setDoneButtonVisibility(isDoneButtonVisible());
    }

    protected boolean isDoneButtonVisible() {
        return isSomethingSelected();
    }

    /**
     * In single-select mode the model's chosen items are cleared before the new item is added, so
     * the model holds one entry.
     */
    protected void saveChangeToModel(CheckedItem item) {
        LookupModelBase lookupModelBase = getLookupModel();
        if (lookupModelBase != null) {
            if (onlyOneCanBeSelected()) {
                lookupModelBase.clearItems();
            }
            lookupModelBase.addChosenItem(item);
        }
    }

    /**
     * Defaults to single selection. Subclasses return false to allow several checked items.
     */
    protected boolean onlyOneCanBeSelected() {
        return true;
    }

    /**
     * Only filtered items are unchecked. Items hidden by the current search keep their flags.
     */
    protected void clearSelection() {
        if (onlyOneCanBeSelected()) {
            changeSelectionOfFilteredItems(false);
        }
    }

    /**
     * Refreshes the done button, but not the adapter; callers refresh the list themselves.
     */
    private void changeSelectionOfFilteredItems(boolean active) {
        for (CheckedItem item : filteredItems) {
            item.setIsChecked(active);
        }
        setupDoneButton();
    }

    /**
     * Drops the reference to the activity-owned add button.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        addNewEntityButton = null;
    }

    /**
     * The toolbar listener is detached before super, so no search callbacks reach this fragment
     * while its view is torn down. The refresh layout is then reset to enabled and not refreshing.
     */
    @Override
    public void onDestroyView() {
        if (toolBar != null) {
            toolBar.setToolbarListener(null);
        }
        super.onDestroyView();

        if (swipeToRefresh != null) {
            swipeToRefresh.setEnabled(true);
            swipeToRefresh.setRefreshing(false);
            swipeToRefresh.destroyDrawingCache();
            swipeToRefresh.clearAnimation();
        }
    }

    /**
     * Shows the empty state when a search reports zero results.
     */
    @Override
    public void OnSearchResult(int res) {
        setEmptyListVisible(res == 0);
    }

    protected void setEmptyListVisible(boolean visible) {
        emptyListLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and publishResults on the
     * main thread, so typing does not block the UI.
     */
    @Override
    public void onToolbarSearchTextChanged(CustomToolbar customToolbar, CharSequence s) {
        if (filter != null) {
            filter.filter(s);
        }
    }

    /**
     * Needs both a data model and a relation entity class, and stops when testFLSEntityCreate
     * returns false. Dismissing the dialog calls setActive. A submitted entity goes to
     * onQuickCreateSubmitSuccess.
     */
    private void quickCreateEntity() {
        if (getDataModel() != null && getCurEntityClass() != null) {
            if (!EntityUtilsKt.INSTANCE.testFLSEntityCreate(getCurEntityClass(), getBaseLayoutActivity())) {
                return;
            }
            QuickCreateFormDialog dialog = new QuickCreateFormDialog();
            dialog.setCurrentEntityClass(getCurEntityClass());

            dialog.setDialogListener(new FormQuickCreateDialogFragment.FormDialogListener() {
                @Override
                public void onNegativeClick() {
                }

                @Override
                public void onPositiveClick() {
                }

                @Override
                public void onDialogDismiss() {
                    setActive();
                }

                @Override
                public void onDialogShow() {
                }

                @Override
                public void onSubmitForm(AbstractEntity newEntity) {
                    onQuickCreateSubmitSuccess(newEntity);
                }
            });
            dialog.show(getLifecycleActivity().getSupportFragmentManager(), BaseDialogFragment.TAG);
        }
    }

    /**
     * Hook called from setupView after the adapter is attached; empty by default.
     */
    protected void scrollToItem() {

    }

    protected void onQuickCreateSubmitSuccess(AbstractEntity newEntity) {

    }

    /**
     * Returns null without a lookup model, which makes quickCreateEntity do nothing.
     */
    protected Class<? extends AbstractEntity> getCurEntityClass() {
        LookupModelBase lookupModelBase = getLookupModel();
        return lookupModelBase != null ? lookupModelBase.getRelationEntityClass() : null;
    }

    /**
     * The toolbar is handled before the select-all row because both rewrite the list padding. The
     * row's own update then runs last and scrolls to the top when its visibility changes.
     */
    private void showHideComponentsAfterAllSelectedSwitchChange() {
        showHideDropdown();
        showHideCheckbox();
        showHideToolbarSearch();
        showHideSelectAllLayout();
        showHideContent();
    }

    /**
     * An on/off change first resets the all-selected switch, since its visibility and checked
     * state feed every later check.
     */
    private void showHideComponentsAfterOnOffSwitchChange() {
        showHideAllSelectedSwitch();
        showHideComponentsAfterAllSelectedSwitchChange();
    }

    /**
     * Keeps pull-to-refresh enabled only while the list is scrolled to its top.
     */
    protected class CustomSwipeToRefreshScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            computeScrollOffset(recyclerView);
        }

        protected void computeScrollOffset(RecyclerView recyclerView) {
            if (recyclerView == null || recyclerView.getChildCount() == 0) {
                swipeToRefresh.setEnabled(true);
            } else {
                // The cast requires the RecyclerView to use a LinearLayoutManager.
                LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
                View firstItem = lm.getChildAt(0);
                // Refresh is allowed only when adapter position 0 is the first visible row and its
                // top edge is flush with the list's top padding. That means the list is scrolled
                // fully to the top. With no children, refresh is always enabled.
                boolean isTouchedTop = firstItem.getTop() == recyclerView.getPaddingTop();
                boolean isFirstItemVisible = (lm.findFirstVisibleItemPosition() == 0);
                boolean enable = isFirstItemVisible && isTouchedTop;

                swipeToRefresh.setEnabled(enable);
            }

        }
    }

    /**
     * Hooks for subclasses, called after the matching control changes; empty by default.
     */
    protected void onAllSelectedSwitchChange(boolean active) {

    }

    private void onCheckBoxChange(boolean checked) {

    }

    protected void onDropDownItemSelected(CheckedItem item, int position) {

    }

    protected void onSwitchChange(boolean active) {
    }

    /**
     * Fixed defaults for the checkbox: no label, empty text, checked at start.
     */
    private String getCheckBoxLabel() {
        return null;
    }

    private String getCheckBoxText() {
        return "";
    }

    private boolean isCheckBoxSelectedAtStart() {
        return true;
    }

    /**
     * An empty constraint returns originalItems itself, in load order. Otherwise the match is a
     * case-insensitive substring match followed by a sort with the checked-item comparator.
     * Example: "an" keeps "Anna" and "Daniel" but drops "Bob".
     */
    protected final class CommonFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<CheckedItem> values = new ArrayList<>();

            if (TextUtils.isEmpty(constraint)) {
                values = originalItems;
            } else {
                for (CheckedItem item : originalItems) {
                    // Both sides are lowercased with the default locale. The constraint is
                    // lowercased again for each item.
                    if (item.getValue().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        values.add(item);
                    }
                }
                Collections.sort(values, ComparatorUtility.getCheckedItemComparator());
            }
            results.values = values;
            results.count = values.size();

            return results;
        }

        /**
         * Replaces filteredItems' contents in place, so the adapter's list reference stays valid,
         * and redraws. The empty state follows the new count. The select-all row and box are
         * resynced, since the visible subset changed.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredItems.clear();
            filteredItems.addAll(((List<CheckedItem>) results.values));
            recyclerView.getAdapter().notifyDataSetChanged();
            setEmptyListVisible(!hasItems());
            if (showSelectAllCheckbox()) {
                showHideSelectAllLayout();
                setupSelectAllCheckBox();
            }
        }
    }
}
