/*
 * Global search screen built on the lookup list. Typing in the search field is debounced by 800
 * ms, after which the query is stored in GlobalSearchModel and the list is cleared and reloaded.
 * hasSearch records whether a query exists and drives the header text, the empty-state icon and
 * the empty-state text: an empty query gives the recents state, a non-empty one the results state.
 * When the activity is created, a query stored in the model is restored into the field; otherwise
 * an initial reload runs. While reload tries remain, a finished load reloads again and keeps the
 * progress layer up. Listeners, the pending search and view references are all released in
 * onDestroyView.
 */
package com.talrivo.mobile.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Activities.MainOverlayFragment;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.GlobalSearch.GlobalSearchAdapter;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.GlobalSearchModel;
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment;
import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.Fragments.Lookup.LacoLookupFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public abstract class GlobalSearchFragmentJava extends LacoLookupFragment<GlobalSearchModel> implements MainOverlayFragment, LacoLookupRecyclerViewAdapter.LoadMoreDataListener {

    private AppCompatEditText searchInput;
    private LinearLayout header;
    private Group group;
    private ImageButton clearSearchButton;
    /**
     * Kept so that onDestroyView can remove the exact listener it added.
     */
    private TextWatcher textWatcher = null;
    /**
     * The pending debounced search. At most one is queued, because each text change removes the
     * previous one before posting a new one.
     */
    private Runnable recentSearchRunnable = null;
    private boolean hasSearch;
    /**
     * Ensures the SearchResults screen view is logged at most once per fragment instance.
     */
    private boolean analyticsHasSearchResults = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        Drawable removeIcon = Utility.createTintedDrawableCompat(getContext(), R.drawable.icon_remove_list_item, R.color.colorBlack600);

        searchInput = view.findViewById(R.id.searchEdit);


        header = (LinearLayout) view.findViewById(R.id.global_search_header_group_layout);
        group = (Group) view.findViewById(R.id.global_search_header_group);
        clearSearchButton = (ImageButton) view.findViewById(R.id.clearSearch);
        clearSearchButton.setImageDrawable(removeIcon);
        // Clearing the text goes through the watcher, so it triggers the same debounced search
        // with an empty string.
        clearSearchButton.setOnClickListener(clickedView -> {searchInput.setText("");});

        setupTextWatcher();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        checkForStoredStringOnInit();
    }

    private void setupTextWatcher()
    {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Debounce: each change cancels the pending runnable. Typing "abc" quickly
                // therefore runs a single search for "abc", 800 ms after the last key.
                if (recentSearchRunnable != null)
                {
                    searchInput.removeCallbacks(recentSearchRunnable);
                }

                recentSearchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The runnable can fire after the view is gone, so it searches only while
                        // the fragment is still added, not removing and holding a view.
                        if(isAdded() && !isDetached() && !isRemoving() && GlobalSearchFragmentJava.this.getView() != null) {
                            onSearchTextChanged(s.toString());
                        }
                    }
                };

                searchInput.postDelayed(recentSearchRunnable, 800);
            }

            @Override
            public void afterTextChanged(Editable searchString) {
                if (clearSearchButton != null)
                {
                    // The clear button is shown only for non-empty text.
                    clearSearchButton.setVisibility(searchString.length() != 0 ? View.VISIBLE : View.GONE);
                }
            }
        };
        searchInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onItemClick(DisplayableItem item) {
        // Records the opened item first, then opens its detail, passing the whole current list
        // aeItems with index 0.
        WindowManager.setLastOpenedInfo(item.getId().uuid, 0, item.getClass());
        WindowHelper.openEntityDetail(getContext(), item, aeItems, 0);
    }

    @Override
    public void onLongItemClickCanceled(DisplayableItem item) {

    }
    @Override
    protected GlobalSearchAdapter getAdapterInternal() {
        GlobalSearchAdapter adapter = new GlobalSearchAdapter(getContext());
        adapter.setLoadMoreDataListener(this);
        // The adapter's infinite flag is taken from the model's hasNext at the moment the adapter
        // is created.
        adapter.setInfinite(getDataModel().hasNext());
        return adapter;
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(this.getContext(), hasSearch ? R.drawable.icon_search_emptyscreen_placeholder : R.drawable.icon_recentsearch_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(hasSearch ? R.string.lng_empty_list_no_results : R.string.lng_empty_list_no_recents));
    }

    @Override
    public void beforeAsyncLoading() {
        super.beforeAsyncLoading();
        // The list is emptied with setItems(null, true) before each async load, so earlier results
        // are not shown while loading.
        CommonRecyclerViewAdapter adapter = (CommonRecyclerViewAdapter) this.recyclerView.getAdapter();
        if(adapter != null) {
            adapter.setItems(null, true);
        }
    }

    @Override
    protected void reload(boolean clear) {
        // Only clearing reloads are honoured here, and each one clears the model before the base
        // reload.
        if(!clear) return;
        getDataModel().clear();
        super.reload(clear);
    }

    @Override
    protected void afterAsyncFinish() {
        // After a load, remaining reload tries trigger another base reload. Otherwise the progress
        // layer is hidden through super, which skips this class's filter below.
        if(getReloadTries() > 0) {
            // the retry bypasses the non-clearing no-op above
            super.reload(false);
        }
        else{
            super.showProgressLayer(false);
        }
    }

    @Override
    protected void showProgressLayer(boolean show) {
        // while reload tries remain, only showing the progress layer is passed on
        if(getReloadTries() > 0) {
            if(!show) return;
        }
        // With no tries left, both showing and hiding pass through.
        super.showProgressLayer(show);
    }

    private void checkForStoredStringOnInit()
    {
        GlobalSearchModel model = getDataModel();
        if (model != null)
        {
            boolean hasActualSearchString = false;
            String actualSearchString = model.getActualSearchString();
            // A stored query is put back into the field and fully selected. setText fires the
            // watcher, so the search reruns after the debounce. With no stored query, the recents
            // are loaded at once through reload(true).
            hasActualSearchString = !TextUtils.isEmpty(actualSearchString);
            if (hasActualSearchString)
            {
                searchInput.setText(actualSearchString);
                searchInput.setSelection(0, actualSearchString.length());
            }
            else
            {
                reload(true);
            }
            setHasSearch(hasActualSearchString);
            setupEmptyElements();
        }
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean enabledSwipeToRefresh() {
        return true;
    }

    @Override
    public String getDefaultTitle() {
        return "";
    }

    @Override
    public void onToolbarSearchTextChanged(CustomToolbar toolbar, CharSequence searchString) {
        GlobalSearchModel globalSearchModel = getDataModel();
        setHasSearch(!TextUtils.isEmpty(searchString));

        // The empty-state elements are rebuilt only when the presence of a query flips, comparing
        // the previously stored query with the new text. Going from "" to "a" rebuilds them; going
        // from "a" to "ab" does not.
        if (!TextUtils.isEmpty(globalSearchModel.getActualSearchString()) != hasSearch)
        {
            setupEmptyElements();
        }
        // The query is stored before the reload so the load uses the new text.
        globalSearchModel.setActualSearchString(searchString.toString());
        reload(true);
    }

    private void setHasSearch(boolean hasSearch) {
        this.hasSearch = hasSearch;
        setupHeader();
    }

    private void setupHeader()
    {
        int stringRes = hasSearch ? R.string.lng_global_search_search_results : R.string.lng_global_search_recently_opened;

        // The first time a query exists, the results screen view is logged.
        if(!analyticsHasSearchResults && hasSearch){
            analyticsHasSearchResults = true;
            Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.Search, AnalyticsProperties.ScreenType.SearchResults);
        }
        group.setText(GetLang.strById(stringRes));
    }


    @Override
    protected boolean isAddNewButtonVisible() {
        return false;
    }

    @Override
    public void needsLoadMoreData() {

    }

    @Override
    protected void setEmptyListVisible(boolean emptyListVisible) {
        super.setEmptyListVisible(emptyListVisible);
        // The results header is hidden whenever the empty-list state is shown.
        this.header.setVisibility(emptyListVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateAdapter(LacoLookupRecyclerViewAdapter adapter) {
        // Replaces the adapter's items with the current aeItems.
        adapter.setItems(aeItems, true);
    }

    @Override
    protected void setupCustomToolBar() {
        // Hides the inherited toolbar and removes the list and section-indexer padding; each view
        // is null-checked first.
        if(toolBar != null)toolBar.setVisibility(View.GONE);
        if(recyclerView != null)recyclerView.setPadding(0,0,0,0);
        if(sectionIndexer != null)sectionIndexer.setPadding(0, 0, 0, 0);
    }

    public void onToolbarBackPressed() {
        getLifecycleActivity().onBackPressed();
    }

    private void onSearchTextChanged(String searchString) {
        // Routes typed text through the toolbar callback, so the debounced field and toolbar
        // events share the same handling.
        onToolbarSearchTextChanged(toolBar, searchString);
    }

    @Override
    protected ExtractDialogFragment getExtractDialogFragment() {
        return new ExtractDialogFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending search and the watcher are removed while searchInput is still referenced;
        // only then are the view fields nulled.
        clearSearchButton.setOnClickListener(null);
        if (recentSearchRunnable != null)
        {
            searchInput.removeCallbacks(recentSearchRunnable);
            recentSearchRunnable = null;
        }
        if (textWatcher != null)
        {
            searchInput.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }

        clearSearchButton = null;
        searchInput = null;
        header = null;
        group = null;
    }

    @Override
    protected Class<GlobalSearchModel> getModelClass() {
        return GlobalSearchModel.class;
    }
}
