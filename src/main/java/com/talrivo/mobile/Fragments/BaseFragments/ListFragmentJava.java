/*
 * Abstract base for list screens that show a model's entities as previews in a RecyclerView. It
 * adds a section index bar, pull-to-refresh, page loading at the bottom of the list, toolbar
 * search with a 250 ms debounce, and a return to the item the user last opened. Subclasses supply
 * the adapter, the layout and the model loading, and this class feeds the model's item, section
 * and name arrays into one shared GroupedAdapterDataProvider. On start, doAsyncLoading loads data
 * and waits up to three seconds on a one-permit semaphore that onResult releases. It then pages
 * through the data until the last opened item appears and stores its position in scrollInfo, which
 * bindAdapter uses to scroll.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.EmptyItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Adapters.GroupedAdapterDataProvider;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.PreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.Core.VoiceRecognition.VoiceRecognitionHelper;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.FABHelper;
import com.talrivo.mobile.UI.Buttons.FloatingActionMenuButton;
import com.talrivo.mobile.UI.CustomRecyclerView;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;
import com.talrivo.mobile.UI.SoftKeyboardListenerLayout;
import com.talrivo.mobile.UI.SoftKeyboardVisibilityChangeListener;
import com.talrivo.mobile.UI.SwipeToRefresh;
import com.talrivo.mobile.Utils.AsyncUtility;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.LastOpenedInfo;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import xyz.danoz.recyclerviewfastscroller.FastScrollerProgressListener;
import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public abstract class ListFragmentJava<MODEL extends EntityModelBase> extends CommonLayoutFragment<MODEL>
        implements CustomToolbar.ToolbarListener, PreviewRecyclerViewAdapter.OnItemInteractionListener {
    /**
     * Bundle keys for the search text and the waitForResult flag, written in onSaveInstanceState
     * and read back in onCreate.
     */
    private static final String ARG_SEARCH_STRING = "SearchString";
    private static final String ARG_WAIT_FOR_RESULT = "WaitForResult";
    protected LinearLayout emptyLayout;
    protected ImageView emptyListImage;
    protected TextView emptyListText;
    protected ExtractDialogFragment extractDialogFragment;
    protected GroupedPreviewRecyclerViewAdapter adapter;
    protected CustomRecyclerView recyclerView;
    protected RelativeLayout recycler_container;
    protected FloatingActionButton addNewEntityButton;
    protected VerticalRecyclerViewFastScroller sectionIndexer;
    protected CustomToolbar customToolbar;
    protected SwipeToRefresh swipeRefreshLayout;
    protected View custom_toolbar_layout;
    /**
     * Set by the soft-keyboard callbacks and cleared when the fragment is hidden. While it is
     * true, both floating buttons are hidden.
     */
    protected boolean keyboardVisible;
    protected FloatingActionMenuButton floatingActionMenuButton = null;


    /**
     * Scroll target as {adapter position, pixel offset from the top}, passed to
     * scrollToPositionWithOffset. clearData and a reset search set it back to {0, 0}, and
     * searchForLastOpenedItem fills it.
     */
    protected int[] scrollInfo = new int[]{0, 0};
    /**
     * Current search text. It is restored from saved state, so a recreated fragment reopens the
     * toolbar search (setupCustomToolBar) and loads with the same filter.
     */
    protected String searchString = "";
    /**
     * Created with the fragment but only added to the RecyclerView when swipe-to-refresh is
     * enabled.
     */
    protected CustomSwipeToRefreshScrollListener swipeToRefreshScrollListener = new CustomSwipeToRefreshScrollListener();
    private SectionTitleIndicator sectionIndicator;
    private SoftKeyboardListenerLayout softKeyboardListenerLayout;
    private AsyncLoadMore asyncLoadMore;
    /**
     * Highest item count seen while a page load is running. clearData resets it to 0.
     */
    private int previousTotal;
    private int totalItemCount;
    private GroupedAdapterDataProvider groupedDP;
    private LastOpenedInfo lastOpenedInfo = new LastOpenedInfo();
    /**
     * Has one permit. If onCreate restores waitForResult, it takes the permit, so the tryAcquire
     * in doAsyncLoading waits until onResult releases it or three seconds pass.
     */
    private final Semaphore semaphore = new Semaphore(1);

    /**
     * Called on every setupAdapter, so each call builds a new adapter while the grouped data
     * provider stays the same.
     */
    protected abstract GroupedPreviewRecyclerViewAdapter createAdapter();

    protected abstract void onAddNewEntityButton();

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Request code passed with every edit and detail screen opened from this list.
     */
    protected abstract int getCurrentRequestCode();

    // region Recycler View Data handlers
    protected abstract void loadDataFromModel(PreviewDataModel.Mode mode);

    /**
     * Queried after each bind or page load to show or hide the empty-list layout.
     */
    protected abstract boolean getEmptyListVisibility();

    protected abstract boolean getIsIndexBarVisible();

    protected abstract String getEmptyListText();

    protected abstract Drawable getEmptyListDrawable();

    /**
     * When false, setupSwipeToRefresh returns before adding any refresh or scroll listener.
     */
    protected abstract boolean enabledSwipeToRefresh();

    // endregion

    // region Scroll methods
    protected abstract int getViewBindingByType();


    /**
     * Stops both nested and plain scrolling, so a running fling stops firing onScrolled. Those
     * callbacks drive page loading and the swipe-enabled state, which matters on pause, on search
     * changes and on teardown.
     */
    private void stopScroll() {
        if (recyclerView != null) {
            recyclerView.stopNestedScroll();
            recyclerView.stopScroll();
        }
    }

    @Override
    public void onPause() {
        stopScroll();
        super.onPause();
    }

    // endregion

    // region Scroll index and refresh support
    public void setOpenedId(String openedId, Class<? extends AbstractEntity> model) {
        // Uses offset 0, so the entity ends up at the very top of the list when restored.
        setOpenedId(openedId, 0, model);
    }

    protected void setOpenedId(String openedId, int top, Class<? extends AbstractEntity> model) {
        // The pixel offset is stored as text and read back with Integer.parseInt in
        // searchForLastOpenedItem. The model class is kept by simple name, or null when none is
        // given.
        this.lastOpenedInfo = new LastOpenedInfo(openedId,
                Integer.toString(top),
                model == null ? null : model.getSimpleName());
        // Marks the fragment as waiting for a result, so onResult accepts LAST_OPENED_INFO from
        // the opened screen. The flag is also saved across recreation.
        waitForResult = true;
        WindowManager.setLastOpenedInfo(openedId, top, model);
    }

    protected void clearLastOpenedId() {
        // Clears the local record, the waiting flag and the copy kept by WindowManager together,
        // so no later load scrolls back to an old item.
        waitForResult = false;
        this.lastOpenedInfo = new LastOpenedInfo();
        WindowManager.clearLastOpenedId();
    }

    private void computeLoadMore(RecyclerView view) {
        // Skips the check while any CommonTaskLoader is running, so a page load cannot start on
        // top of another task.
        if (CommonTaskLoader.isLoading()) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        totalItemCount = layoutManager.getItemCount();

        // Only tracks growth while a page load is running. The count is never lowered here.
        if (asyncLoadMore != null && totalItemCount > previousTotal) {
            previousTotal = totalItemCount;
        }

        // Starts a load once the last item is fully visible. For example, with 20 items a last
        // fully visible position of 19 triggers loadMoreDataAsync, but 18 does not.
        if (asyncLoadMore == null && layoutManager.findLastCompletelyVisibleItemPosition() == totalItemCount - 1) {
            loadMoreDataAsync();
        }
    }

    /**
     * Synchronous paging used while searching for the last opened item, where notify is false
     * because the adapter is rebound afterwards. Nothing happens when the adapter does not page on
     * bottom scroll.
     */
    private void loadMoreDataNotAsync(boolean notify) {
        if (getGroupedDataProvider().isLoadMoreDataOnBottomScroll()) {
            // Order matters: the model loads the next page, the subclass hook runs, and only then
            // are the model's arrays appended to the provider.
            loadMoreData();
            setHasNoMoreData();
            setMoreDataToAdapter();
            if (notify) {
                adapter.notifyDataSetChanged();
                setEmptyListVisible(getEmptyListVisibility());
            }
        }
    }

    /**
     * Added in addLoadMoreListener only when the adapter pages on bottom scroll, and removed with
     * every other listener in onDestroyView.
     */
    private RecyclerView.OnScrollListener loadMoreScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            computeLoadMore(recyclerView);
        }
    };
    // endregion


    // region Lifecycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the search text (defaulting to empty) and the waiting flag saved by
            // onSaveInstanceState.
            searchString = savedInstanceState.getString(ARG_SEARCH_STRING, "");
            waitForResult = savedInstanceState.getBoolean(ARG_WAIT_FOR_RESULT);
            if (waitForResult) {
                try {
                    // Takes the only permit now, so the background load later blocks until the
                    // returning screen's result reaches onResult.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, savedInstanceState);
        customToolbar = view.findViewById(R.id.custom_toolbar);
        sectionIndexer = view.findViewById(R.id.indexBar);
        sectionIndicator = view.findViewById(R.id.sectionIndicator);
        // The indexer needs its indicator before the RecyclerView starts sending it scroll events
        // on the next line.
        sectionIndexer.setSectionIndicator(sectionIndicator);
        recycler_container = view.findViewById(R.id.recycler_container);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(sectionIndexer.getOnScrollListener());

        emptyListImage = view.findViewById(R.id.image_empty_list);
        emptyListImage.setImageDrawable(getEmptyListDrawable());
        emptyLayout = view.findViewById(R.id.empty_list_layout);
        emptyListText = view.findViewById(R.id.text_empty_list);
        emptyListText.setText(getEmptyListText());
        createProgressLayout(view);

        // The add button lives in the activity layout, not this fragment's view, so other
        // fragments may share it. onDestroyView drops the reference.
        addNewEntityButton = getLifecycleActivity().findViewById(R.id.fab_add_button);
        swipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        custom_toolbar_layout = view.findViewById(R.id.custom_toolbar_layout);

        // Gives the list an adapter with no items until setupView installs the real one, which
        // happens only when a data model exists.
        recyclerView.setAdapter(createEmptyRecyclerViewAdapter());

        setupRecyclerViewDependency(view);
        setupKeyboardListener();
        setupSwipeToRefresh();
        CustomNestedScrollView scrollNested = getLifecycleActivity().findViewById(R.id.scrollNested);
        if (scrollNested != null) {
            // While the index bar is touched, the outer nested scroll view is told not to
            // intercept, so dragging the bar scrolls the list rather than the page.
            sectionIndexer.onTouchMethod(new MethodInvoker() {
                @Override
                public void invokeMethod() {
                    scrollNested.requestDisallowInterceptTouchEvent(true);
                }
            });
        }

        return view;
    }

    private RecyclerView.Adapter createEmptyRecyclerViewAdapter() {
        return new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Never reached, because getItemCount returns 0 and so no view holder is ever
                // requested.
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
    }

    protected void setupRecyclerViewDependency(View view) {
        if (custom_toolbar_layout != null) {
            // Links the list to the toolbar layout as its target view. setupView later resets that
            // layout's translationY to 0.
            recyclerView.setTargetView(custom_toolbar_layout);
        }
    }

    private void unregisterKeyboardListener() {
        if (softKeyboardListenerLayout != null) {
            // Detaches the listener before dropping the reference, so the activity's layout stops
            // calling back into this fragment after its view is gone.
            softKeyboardListenerLayout.setOnSoftKeyboardVisibilityChangeListener(null);
        }

        softKeyboardListenerLayout = null;
    }

    protected void setupKeyboardListener() {
        if (getLifecycleActivity() == null) {
            return;
        }

        // Looks up the listener layout in the activity by a layout id that subclasses can
        // override. Nothing is registered if the view is missing or has another type.
        View iSoftKeyboardListenerLayout = getLifecycleActivity().findViewById(getSoftKeyboardListenerLayoutId());
        if (iSoftKeyboardListenerLayout instanceof SoftKeyboardListenerLayout) {
            this.softKeyboardListenerLayout = (SoftKeyboardListenerLayout) iSoftKeyboardListenerLayout;
        }

        if (softKeyboardListenerLayout != null) {
            // Registers this fragment's callbacks. It runs again when the fragment is shown or its
            // tab becomes primary, so the visible fragment owns the callbacks.
            softKeyboardListenerLayout.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardVisibilityChangeListener() {
                @Override
                public void onSoftKeyboardShow(int visibleHeight) {
                    // Keyboard changes are ignored in multi-window mode, so the floating buttons
                    // keep their current state there.
                    if (Utility.isInMultiWindowMode(getLifecycleActivity())) return;

                    keyboardVisible = true;
                    setFAButtonsVisibility();
                }

                @Override
                public void onSoftKeyboardHide(int visibleHeight) {
                    if (Utility.isInMultiWindowMode(getLifecycleActivity())) return;

                    keyboardVisible = false;
                    setFAButtonsVisibility();
                }
            });
        }
    }

    private void createProgressLayout(View view) {
        progressLayout = view.findViewById(R.id.progressLayout);
    }

    protected void setupSwipeToRefresh() {
        if (swipeRefreshLayout == null || !enabledSwipeToRefresh()) return;

        // With the override on, scroll changes decide whether pulling is allowed.
        // computeScrollOffset enables it only when the list is at the very top.
        swipeRefreshLayout.setOverrideDefaultEnabledState(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload(true);
            }
        });
        sectionIndexer.setFastScrollerProgressListener(new FastScrollerProgressListener() {
            @Override
            public void onProgressChanged(float v) {
                // While the index bar is being dragged the override is turned off. When progress
                // returns to 0 (list top), pulling is enabled and the override is turned back on.
                swipeRefreshLayout.setOverrideDefaultEnabledState(false);
                if (v == 0) {
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setOverrideDefaultEnabledState(true);
                }
            }
        });

        recyclerView.addOnScrollListener(swipeToRefreshScrollListener);
    }


    @Override
    protected void setupView(View view) {
        super.setupView(view);

        // Without a model the method stops after logging, leaving the empty placeholder adapter in
        // place and the progress layer as it was.
        if (getDataModel() == null) {
            Logger.logDebug(getContext(), "Fragment model is null");
            return;
        }

        if (swipeRefreshLayout != null) {
            // Ends any refresh spinner left over from a pull that started this reload.
            swipeRefreshLayout.setRefreshing(false);
        }

        // Order matters: the adapter must exist and configure the provider before it is attached,
        // before the indexer reads the list, and before bindAdapter fills it.
        setupAdapter();
        recyclerView.setAdapter(adapter);
        sectionIndexer.setRecyclerView(recyclerView);
        addLoadMoreListener();

        bindAdapter();
        showProgressLayer(false);

        if (custom_toolbar_layout != null) {
            custom_toolbar_layout.setTranslationY(0);
        }
    }

    private void setupVoiceCommandsButton() {
        // The voice button is shown only when the subclass allows it and the keyboard is closed.
        VoiceRecognitionHelper.setupVoiceCommandButton(
                getLifecycleActivity(),
                R.id.fab_voice_commands_button,
                (EntityModelBase) getDataModel(),
                isVoiceCommandsButtonVisible() && !keyboardVisible
        );
    }

    private void setupAddNewEntityButton() {
        if (addNewEntityButton == null) {
            return;
        }

        addNewEntityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing unless the subclass reports the button as visible. The
                // base class returns false, so subclasses must opt in.
                if (isAddNewButtonVisible()) {
                    onAddNewEntityButton();
                }
            }
        });
    }

    private void addLoadMoreListener() {
        if (adapter.loadMoreDataOnBottomScroll()) {
            recyclerView.addOnScrollListener(loadMoreScrollListener);
        }
    }

    @Override
    protected void setupCustomToolBar() {
        if (customToolbar == null) return;

        // Posted so the toolbar is set up before it switches to search mode. This is how a
        // restored non-empty search string reopens the search field.
        customToolbar.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(searchString)) {
                    customToolbar.setSearchMode(true);
                }
            }
        });
    }


    protected void setupAdapter() {
        adapter = createAdapter();
        adapter.setOnItemInteractionListener(this);
        setCombineItemsWithGroups();
        // The provider is reused across adapters, so each new adapter pushes its combine and
        // paging settings into the provider.
        getGroupedDataProvider().setLoadMoreDataOnBottomScroll(adapter.loadMoreDataOnBottomScroll());
    }

    protected void setCombineItemsWithGroups() {
        getGroupedDataProvider().setCombineItemsWithGroups(adapter.combineItemsWithGroups());
    }

    // endregion

    // region Entity methods
    protected void openEntityEdit(AbstractEntity entity, boolean copyMode) {
        WindowHelper.openEntityEdit(getContext(), entity, getCurrentRequestCode(), copyMode);
    }

    protected void showEntityDetail(DisplayableItem entityPreview) {
        WindowHelper.openEntityDetail(getContext(), entityPreview, adapter.getDataProvider().getItems(), getCurrentRequestCode());
    }

    protected void loadData(PreviewDataModel.Mode mode, String entitySearchString) {
        long start = System.currentTimeMillis();
        EntityModelBase dataModel = (EntityModelBase) getDataModel();
        if (dataModel == null) return;

        // The search text is set on the model before the subclass loads, so the subclass's query
        // uses it. The logged value is the elapsed time in milliseconds.
        dataModel.setActualSearchString(entitySearchString);
        loadDataFromModel(mode);
        Log.d("TRACING", "loading preview fragment data: " + (System.currentTimeMillis() - start));
    }

    // endregion

    // region Recycler View Data handlers
    protected void loadDataByString(CharSequence newText) {
        // clearData resets scrollInfo, so a new search result is shown from the top.
        clearData();
        loadData(PreviewDataModel.Mode.SEARCH, newText.toString());
        bindDataProvider();
        bindAdapter();
    }

    protected void bindAdapter() {
        // The provider is set before the indexer and indicator refresh, so both read the new
        // sections. The final scroll uses whatever scrollInfo holds at that point.
        adapter.setViewBindingBySortType(getViewBindingByType());
        adapter.setDataProvider(getGroupedDataProvider());
        sectionIndexer.refresh();
        sectionIndicator.refresh();
        setEmptyListVisible(getEmptyListVisibility());
        setIndexBarVisibility(getIsIndexBarVisible());
        scrollToPosition();
    }

    protected void scrollToPosition() {
        LinearLayoutManager llm = ((LinearLayoutManager) recyclerView.getLayoutManager());
        // For example, scrollInfo {12, 40} puts position 12 with its top 40 px below the top of
        // the list.
        llm.scrollToPositionWithOffset(scrollInfo[0], scrollInfo[1]);
    }

    protected DisplayableItem[] getItemData() {
        // The array conversions below feed setData and setMoreData. Item, section and name arrays
        // are read from the model at the same moment.
        return ((EntityModelBase) getDataModel()).getEntityItems().toArray(new DisplayableItem[]{});
    }

    protected String[] getSectionData() {
        return ((EntityModelBase) getDataModel()).getSections().toArray(new String[]{});
    }

    protected String[] getSectionNames() {
        return ((EntityModelBase) getDataModel()).getSectionNames().toArray(new String[]{});
    }

    protected void setSectionIndexerEnabled(boolean enabled) {
        sectionIndexer.setIsEnabled(enabled);
    }

    private void setIndexBarVisibility(boolean visibility) {
        sectionIndexer.setBubbleVisisibility(visibility);
    }

    protected void setEmptyListVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the empty layout keeps its space when hidden.
        emptyLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
    // endregion

    // region Save Fragment state
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before calling super so both values are restored in onCreate.
        outState.putString(ARG_SEARCH_STRING, searchString);
        outState.putBoolean(ARG_WAIT_FOR_RESULT, waitForResult);
        super.onSaveInstanceState(outState);
    }
    // endregion

    // region Recycler view click handlers
    @Override
    public void onItemClick(BaseViewHolder holder) {
        DisplayableItem selectedObject = getItemData((PreviewViewHolder) holder);
        // Null items and EmptyItem placeholders are ignored. The opened id is saved before
        // navigating, so the list can scroll back to it on return.
        if (selectedObject != null && !(selectedObject instanceof EmptyItem)) {
            saveOpenedId(holder);
            showEntityDetail(selectedObject);
        }
    }

    @Override
    protected void setPropertiesToModel(Bundle args) {
        super.setPropertiesToModel(args);

        // A FRAGMENT_SCROLL_ENTITY_ID argument marks an entity to scroll to on first load, with
        // offset 0. The class comes from the model's curEntity, or is null when there is no model.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String openedId = arguments.getString("FRAGMENT_SCROLL_ENTITY_ID", null);
            if (openedId != null) {
                setOpenedId(openedId, getDataModel() != null
                        ? (Class<? extends AbstractEntity>) ((EntityModelBase) getDataModel()).curEntity() : null);
            }
        }
    }

    protected void saveOpenedId(BaseViewHolder holder) {
        DisplayableItem item = getItemData((PreviewViewHolder) holder);
        // The holder view's current top in pixels becomes the restore offset. The class is
        // recorded only for AbstractEntity items.
        Class model = item instanceof AbstractEntity ? item.getClass() : null;
        setOpenedId(item.getId().uuid, holder.view.getTop(), model);
    }

    protected DisplayableItem getItemData(PreviewViewHolder holder) {
        return holder.getItem();
    }

    // endregion


    // region Async load data handlers

    @Override
    public void beforeAsyncLoading() {
        // Runs before the background load: empties the provider and shows the progress layer.
        clearData();
        showProgressLayer(true);
    }

    @Override
    public boolean doAsyncLoading() {
        // Loads the first page with the current search text, then waits up to 3000 ms for onResult
        // to release the permit. It continues after the timeout as well.
        loadData(PreviewDataModel.Mode.ACTIVITY_START, searchString);
        try {
            semaphore.tryAcquire(3000, TimeUnit.MILLISECONDS);
            if (getDataModel() != null) {
                // With reset true this rebuilds the adapter and provider from the loaded data
                // before looking for the last opened item.
                searchForLastOpenedItem(true);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // The permit is released in every case, so a later load does not block on it.
            semaphore.release();
        }
        if (getDataModel() == null) {
            return false;
        }
        // The result reports whether a seamless upgrade is needed, and is false when the model is
        // null.
        return ((EntityModelBase)getDataModel()).isSeamlessUpgradeNeeded();

    }

    @Override
    public void asyncLoadingCanceled() {
        // A cancelled load drops the search text and data and hides the progress layer. It then
        // starts the seamless upgrade if the model asks for it.
        searchString = "";
        clearData();
        showProgressLayer(false);
        if (((EntityModelBase)getDataModel()).isSeamlessUpgradeNeeded()) {
            LoginActivity.seamlessUpgrade(getContext());
        }
    }

    protected void clearData() {
        this.previousTotal = 0;
        this.scrollInfo = new int[]{0, 0};
        // The adapter is null before the first setupView, so only the counters are reset then.
        if (adapter != null) adapter.clearDataProvider();
    }

    protected GroupedAdapterDataProvider getGroupedDataProvider() {
        // Created lazily once and kept for the fragment's lifetime, so every adapter created later
        // shares the same provider.
        if (groupedDP == null) {
            groupedDP = new GroupedAdapterDataProvider();
        }
        return groupedDP;
    }

    // Loads further pages until the last opened item is found, then stores its scroll position
    private void searchForLastOpenedItem(boolean reset) {
        // Only the first call rebuilds the adapter and provider. Recursive calls keep the data and
        // add pages on top of it.
        if (reset) {
            scrollInfo = new int[]{0, 0};
            setupAdapter();
            setHasNoMoreData();
            bindDataProvider();
        }
        String openedId = lastOpenedInfo.getId();
        // Items no longer in the database are skipped, so no pages are loaded looking for a
        // deleted entity.
        if (!TextUtils.isEmpty(openedId) && itemExistsInDB(openedId)) {
            // A true result means the item is not loaded yet: one more page is loaded
            // synchronously and the search repeats, once per extra page.
            if (getGroupedDataProvider().searchForItemOrLoadMore(openedId)) {
                loadMoreDataNotAsync(false);
                searchForLastOpenedItem(false);
                return;
            }
            // Found: the provider gives the adapter index and the saved offset is parsed back from
            // its string form. The deepest call then clears the id, so it is used once.
            scrollInfo[0] = getGroupedDataProvider().getItemIndexToScroll();
            scrollInfo[1] = Integer.parseInt(lastOpenedInfo.getOffset());
        }
        clearLastOpenedId();
    }

    protected boolean itemExistsInDB(String id) {
        return ((EntityModelBase) getDataModel()).itemExists(id);
    }

    private void loadMoreData() {
        loadData(PreviewDataModel.Mode.LOAD_MORE, searchString);
    }

    private void loadMoreDataAsync() {
        // Returns when the provider reports no further pages. At most one task may run at a time,
        // and a second concurrent start throws.
        if (!getGroupedDataProvider().moreDataAvailable()) return;

        if (asyncLoadMore != null) {
            throw new RuntimeException("Async task called more times!");
        }

        Log.d("ASYNC", "Creating async task " + this.getClass().getSimpleName());
        this.asyncLoadMore = new AsyncLoadMore();
        // The task is tied to the hosting activity, which is cast to BaseActivity.
        this.asyncLoadMore.setLockingActivity((BaseActivity) getLifecycleActivity());
        this.asyncLoadMore.execute();
    }

    protected void setHasNoMoreData() {
        //does nothing by default
    }

    protected boolean hasNoData() {
        GroupedAdapterDataProvider provider = getGroupedDataProvider();
        // True only when the provider holds no items and no more pages are available.
        return provider != null && provider.hasNoData() && !provider.moreDataAvailable();
    }

    private class AsyncLoadMore extends CommonTaskLoader<Void, Integer, Boolean> {
        @Override
        protected void onTaskPreExecute() {
            // Any visible snackbar is hidden before the load starts.
            hideSnackbar();
        }

        @Override
        protected Boolean doTaskInBackground(Void... params) {
            loadMoreData();
            // Returns false to mean "not cancelled". A null or true result makes onTaskPostExecute
            // do nothing.
            return false;
        }

        @Override
        protected void onTaskPostExecute(Boolean cancel) {
            if (hasCancelled(cancel)) {
                return;
            }
            setHasNoMoreData();
            EntityModelBase dataModel = (EntityModelBase) getDataModel();
            if (dataModel != null) {
                // A model error shows the error with a retry action, which starts a new page load.
                Exception error = dataModel.getError();
                if (error != null) {
                    showError(error, new OnRetry() {
                        @Override
                        public void onRetryPressed() {
                            loadMoreDataAsync();
                        }
                    });
                }
            }
            // With no data at all, the provider only processes its current state; otherwise the
            // model's new arrays are appended. Either way the adapter is notified and the
            // empty-list view updated.
            if (hasNoData()) {
                getGroupedDataProvider().processData();
            } else {
                setMoreDataToAdapter();
            }
            adapter.notifyDataSetChanged();
            setEmptyListVisible(getEmptyListVisibility());
        }

        protected boolean hasCancelled(Boolean cancel) {
            return (cancel == null || cancel || isCancelled());
        }

        @Override
        protected void finish() {
            super.finish();
            // Clearing the reference here lets computeLoadMore start the next page.
            ListFragmentJava.this.asyncLoadMore = null;
        }
    }

    protected void setMoreDataToAdapter() {
        // Appends rather than replaces, unlike bindDataProvider, which calls setData.
        getGroupedDataProvider().setMoreData(getItemData(), getSectionData(), getSectionNames());
    }
    // endregion


    // region BaseActivity Toolbar Handlers
    @Override
    public void onToolbarSearchModeChanged(CustomToolbar toolbar, boolean active) {
        // Leaving search mode clears the text and schedules a reload with the empty string after
        // the same 250 ms delay used for typing.
        FABHelper.disableVisibilityChanges(false);
        if (!active) {
            stopScroll();
            searchString = "";
            customToolbar.postDelayed(searchRunnable, 250);
        }

    }

    @Override
    public void onToolbarSearchTextChanged(CustomToolbar toolbar, CharSequence text) {
        stopScroll();
        searchString = text.toString();
        // Debounce: each keystroke removes the pending search and reposts it, so quickly typing
        // three letters runs a single search for the full text 250 ms after the last key.
        customToolbar.removeCallbacks(searchRunnable);
        customToolbar.postDelayed(searchRunnable, 250);

    }

    /**
     * Reads searchString when it runs, not when it was posted, so it always searches the latest
     * text.
     */
    private Runnable searchRunnable = () -> loadDataByString(searchString);
    // endregion

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change closes the floating action menu and drops its reference.
        close();
    }

    @Override
    public void onDestroyView() {
        stopScroll();
        dismiss();

        if (customToolbar != null) {
            customToolbar.setToolbarListener(null);
        }

        if (asyncLoadMore != null) {
            Log.d("ASYNC", "Destroying async task");
            // The running page load is cancelled and forgotten, so its post-execute step does
            // nothing and no later load hits the "more times" exception.
            asyncLoadMore.cancel(true);
            asyncLoadMore = null;
        }

        if (swipeRefreshLayout != null) {
            // The refresh view is left enabled and not refreshing.
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }

        showProgressLayer(false);

        // Also removes the section indexer, load-more and swipe listeners, which the next
        // onCreateView and setupView add again.
        if (recyclerView != null) recyclerView.clearOnScrollListeners();
        addNewEntityButton = null;
        unregisterKeyboardListener();
        super.onDestroyView();
    }

    private void dismiss() {
        if (floatingActionMenuButton != null) {
            // dismiss and close both drop the menu reference after acting, so each runs at most
            // once per menu instance.
            floatingActionMenuButton.dismiss();
            floatingActionMenuButton = null;
        }
    }

    private void close() {
        if (floatingActionMenuButton != null) {
            floatingActionMenuButton.close();
            floatingActionMenuButton = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // When hidden, the keyboard is closed and search mode ends only if the search field is
            // empty. A non-empty query is kept for when the fragment is shown again.
            keyboardVisible = false;
            Utility.hideKeyboard(getView());
            if (customToolbar != null && customToolbar.getSearchText().isEmpty()) {
                customToolbar.clearSearch();
                customToolbar.setSearchMode(false);
            }
        } else {
            // When shown again, the fragment takes back the keyboard callbacks.
            setupKeyboardListener();
        }

    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        Log.v("ListFragment", "onResult()");
        boolean isConsumed = super.onResult(requestCode, resultCode, data);
        if (!isConsumed) {
            Bundle bundle = data != null ? data.getExtras() : null;
            // The returned position is accepted only while this fragment waits for a result and
            // the info is valid. It then replaces the record that searchForLastOpenedItem reads.
            if (bundle != null && bundle.containsKey("LAST_OPENED_INFO") && waitForResult) {
                LastOpenedInfo info = new LastOpenedInfo(bundle.getStringArray("LAST_OPENED_INFO"));
                if(info.isValid()) {
                    lastOpenedInfo = info;
                }
            }
            // Released whenever the base class did not consume the result, which unblocks a
            // waiting doAsyncLoading.
            semaphore.release();
        }
        return isConsumed;
    }


    protected void bindDataProvider() {
        // Replaces the provider's content with the model's current arrays.
        getGroupedDataProvider().setData(getItemData(), getSectionData(), getSectionNames());
    }

    @Override
    protected boolean isAddNewButtonVisible() {
        // Default hides the add button. Subclasses override this to show it and make its click
        // work.
        return false;
    }

    private void showHideAddNewButton(final boolean visible) {
        // AsyncUtility.doAsync computes the visibility check and passes it to the second function,
        // which animates the button. It is shown only when the subclass allows it and the keyboard
        // is closed.
        AsyncUtility.doAsync(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return isAddNewButtonVisible();
            }
        }, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean show) {
                FABHelper.animateFABVisibleByState(addNewEntityButton, show && visible);
                return null;
            }
        });
    }

    protected void showHideVoiceCommandsButton(boolean visible) {
        VoiceRecognitionHelper.setVoiceCommandButtonVisibility(
                getLifecycleActivity().getWindow().getDecorView(),
                R.id.fab_voice_commands_button,
                visible);
    }


    @Override
    protected boolean isVoiceCommandsButtonVisible() {
        return false;
    }


    @Override
    protected void setFAButtonsVisibility() {
        if (getView() == null) {
            return;
        }

        // Delayed by 100 ms. The fragment's state is checked again when it runs, since it may have
        // been hidden or detached in the meantime.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isHidden() && getLifecycleActivity() != null) {
                    showHideAddNewButton(!keyboardVisible);
                    showHideVoiceCommandsButton(!keyboardVisible);
                }
            }
        }, 100);
    }

    @Override
    protected void setupFAButtons() {
        super.setupFAButtons();
        // Buttons are wired only for a visible, attached fragment, after the base class setup.
        if (isHidden() || getLifecycleActivity() == null) {
            return;
        }

        Log.d(getClass().getSimpleName(), "setupFAButtons()");
        setupAddNewEntityButton();
        setupVoiceCommandsButton();
    }

    protected int getSoftKeyboardListenerLayoutId() {
        // Default id of the activity view that reports keyboard changes. Subclasses can point to
        // another layout.
        return R.id.nestedScrollContainer;
    }

    @Override
    public boolean onLongItemClick(BaseViewHolder holder) {
        DisplayableItem selectedObject = getItemData((PreviewViewHolder) holder);
        // Only AbstractEntity items open the extract dialog, and the opened id is saved first.
        // Returning true consumes the long press; any other item returns false.
        if (selectedObject != null && !(selectedObject instanceof EmptyItem)) {
            if (selectedObject instanceof AbstractEntity) {
                saveOpenedId(holder);
                extractDialogFragment = new ExtractDialogFragment();
                extractDialogFragment.setEntity((AbstractEntity) selectedObject, null);
                extractDialogFragment.show(getFragmentManager(), BaseDialogFragment.TAG);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onLongItemClickCanceled(BaseViewHolder holder) {
        // stub
    }

    @Override
    public void onItemDeleteClick(BaseViewHolder holder) {
        // stub
    }

    @Override
    public void onSubViewClick(BaseViewHolder holder, View view) {
        // stub
    }


    // region BASE FRAGMENT Handlers

    @Override
    public void onTabSelect(boolean primary, int tabPosition) {
        Log.d(TAG, String.format("onTabSelect > isPrimary: %s, tabposition: %s", primary, tabPosition));
        super.onTabSelect(primary, tabPosition);
        // Only the primary tab registers the keyboard listener, so the shown fragment receives the
        // callbacks.
        if (primary) {
            setupKeyboardListener();
        }
    }

    @Override
    protected void showProgressLayer(boolean show) {
        // GONE, so the progress layer takes no space when hidden.
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    // endregion

    // region CustomSwipeToRefreshScrollListener

    public class CustomSwipeToRefreshScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Protected, so only this class and subclasses create instances. The fragment builds one
         * in its field initializer.
         */
        protected CustomSwipeToRefreshScrollListener() {
            //stub
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            computeScrollOffset(recyclerView);
        }

        /**
         * Pull-to-refresh is allowed only when item 0 is the first visible item and its top edge
         * sits exactly at the list's top padding. An empty list always allows it.
         */
        protected void computeScrollOffset(RecyclerView recyclerView) {
            // Without a refresh view there is nothing to enable, and an empty list leaves pulling
            // enabled.
            if (swipeRefreshLayout == null) return;

            if (recyclerView == null || recyclerView.getChildCount() == 0) {
                swipeRefreshLayout.setEnabled(true);
                return;
            }

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Compares the first attached child's top with the top padding. For example, with
            // padding 8 a top of 8 allows pulling, while a top of 7 (scrolled 1 px) does not.
            boolean topOfFirstVisible = linearLayoutManager.getChildAt(0).getTop() == recyclerView.getPaddingTop();
            boolean fullyVisible = linearLayoutManager.findFirstVisibleItemPosition() == 0;
            swipeRefreshLayout.setEnabled(fullyVisible && topOfFirstVisible);
        }
    }

    // endregion
}
