/*
 * Shows the main feed list of Memo items for the active profile as a grouped preview list. The
 * base preview fragment drives loading, and this class supplies the model class, adapter,
 * empty-list drawable and text. It hides search, the index bar and the section indexer, and routes
 * item clicks and sync requests to FeedHelper. Reloads clear the data model first, loading clears
 * the last opened id, and paging ends when the model reports no more data. The fragment is also a
 * coroutine scope whose job is cancelled in onDestroy.
 */
package com.talrivo.mobile.Fragments.Feed;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.MainPreviewFragment;
import com.talrivo.mobile.Adapters.Feed.FeedGroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.FeedFragmentInterface;
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.DataModels.Preview.FeedPreviewModel;
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedHelper;
import com.talrivo.mobile.Fragments.BaseFragments.PreviewInScreenFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerFeedFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public class FeedPreviewFragment
        extends PreviewInScreenFragment<FeedPreviewModel>
        implements MainPreviewFragment, FeedFragmentInterface, CoroutineScope {

    /**
     * Taken once when the fragment is created and returned by getCoroutineContext; this same scope
     * object is passed to cancelJob in onDestroy.
     */
    private CoroutineContext coroutineContext = CoroutinesHelper.INSTANCE.getCoroutineContext();

    public FeedPreviewFragment() {
        // Required empty public constructor
    }


    @Override
    public Profile getSelectedProfile() {
        // Needs the data model and its active profile to be present; the profile entity is read
        // through them on each call.
        return getDataModel().getActiveProfile().getEntity();
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_inapp_settings_feeds);
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_feed_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The generic empty-list template is formatted with the feed noun as its argument.
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Feed));
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new FeedGroupedPreviewRecyclerViewAdapter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.Feeds);
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        // Disabled after the base binding, so the grouped list has no section index, matching the
        // hidden index bar.
        setSectionIndexerEnabled(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Only a LinearLayoutManager is inspected, and only its attached children are visited:
            // popups on on-screen feed rows are dismissed on a configuration change, and other
            // holder types are ignored.
            for (int i = 0; i < linearLayoutManager.getChildCount(); i++) {
                View childAt = linearLayoutManager.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(childAt);
                if (viewHolder instanceof FeedPreviewViewHolder) {
                    FeedPreviewViewHolder feedViewHolder = (FeedPreviewViewHolder) viewHolder;
                    feedViewHolder.dismissPopups();
                }
            }
        }
    }

    @Override
    protected void setHasNoMoreData() {
        // The grouped provider's end-of-data flag mirrors the model, so paging stops once the
        // model reports no more data.
        getGroupedDataProvider().setNoMoreData(getDataModel().hasNoMoreData());
    }

    @Override
    protected boolean getIsIndexBarVisible() {
        return false;
    }

    @Override
    protected boolean getEmptyListVisibility() {
        return hasNoData();
    }

    @Override
    public void setupCustomToolBar() {
        super.setupCustomToolBar();
        customToolbar.setSearchButtonVisibility(false);
    }

    @Override
    protected Class<Memo> curEntity() {
        return Memo.class;
    }

    @Override
    public boolean doAsyncLoading() {
        clearLastOpenedId();
        return super.doAsyncLoading();
    }

    @Override
    public void setMenuItems(ToolbarHelper th) {
        // Clears only the menu items, leaving the feed with no toolbar menu entries of its own.
        th.clearMenuItemsOnly();
    }

    @Override
    protected Class<FeedPreviewModel> getModelClass() {
        return FeedPreviewModel.class;
    }

    @Override
    public Class<VoyagerFeedFragment> getVoyagerFragmentClass() {
        return null;
    }

    @Override
    public void setIsVoyagerVisible(boolean isVoyagerVisible, boolean animated) {

    }

    @Override
    public void onDestroy() {
        // The job tied to this scope is cancelled before the base teardown, so work launched in
        // this scope is stopped before the fragment is destroyed.
        CoroutinesHelper.INSTANCE.cancelJob(this);
        super.onDestroy();
    }

    @Override
    protected void reload(boolean isHardReloading) {
        // The model is emptied before the base reload, for hard and soft reloads alike, so the
        // reload starts from no items.
        getDataModel().clear();
        super.reload(isHardReloading);
    }

    @Override
    public boolean onLongItemClick(BaseViewHolder holder) {
        return false;
    }

    @Override
    protected DisplayableItem getItemData(PreviewViewHolder holder) {
        // Every holder passed here is cast to FeedPreviewViewHolder, and the entity it holds
        // serves as the item's data.
        return ((FeedPreviewViewHolder)holder).getEntity();
    }

    @Override
    protected boolean shouldReloadFromRefresh(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1 triggers a reload; the request code and the intent are not
        // consulted.
        return resultCode == 1;
    }

    @Override
    public void onItemClick(BaseViewHolder holder) {
        saveOpenedId(holder);
        // Opening is delegated to FeedHelper with the host activity, which must be a BaseActivity,
        // the clicked feed holder and this fragment.
        FeedHelper.openDetail((BaseActivity) getLifecycleActivity(), (FeedPreviewViewHolder) holder, this);
    }

    @Override
    public void showSyncDialog() {
        FeedHelper.showSyncDialog((BaseActivity) getLifecycleActivity());
    }

    @Override
    protected void saveOpenedId(BaseViewHolder holder) {

    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
