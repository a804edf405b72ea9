/*
 * Shows the feed of one entity as a tab inside that entity's detail screen. The hosting detail
 * model supplies the source entity to the adapter and to a FeedProfileResultLoader, and the paging
 * and reload overrides cast the loader back to that type. Screen-view analytics are logged on tab
 * selection, model assignment, results and resume, each going through one guarded helper. The add
 * button creates a new Memo linked to the entity, and item clicks and sync requests go to
 * FeedHelper.
 */
package com.talrivo.mobile.Fragments.Feed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Feed.FeedGroupedTabRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.FeedFragmentInterface;
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups.FeedProfileResultLoader;
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedHelper;
import com.talrivo.mobile.Fragments.BaseFragments.TabFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public class FeedTabFragment
        extends TabFragment<DetailModelBase>
        implements FeedFragmentInterface, CoroutineScope {

    /**
     * Taken once at creation, returned by getCoroutineContext, and cancelled through this scope in
     * onDestroy.
     */
    private CoroutineContext coroutineContext = CoroutinesHelper.INSTANCE.getCoroutineContext();

    @Override
    public void onDestroy() {
        CoroutinesHelper.INSTANCE.cancelJob(this);
        super.onDestroy();
    }

    void logDelayedAnalyticsChangeView(boolean selected) {
        // Logs nothing unless the data is loaded, a model is set and the model's entity maps to a
        // detail screen; an entity with no such mapping yields a null screen and is skipped.
        // Otherwise the view is logged under the Feeds screen type.
        if(!isLoaded)
            return;

        if(getDataModel() == null)
            return;

        AnalyticsProperties.Screen s = AnalyticsProperties.Screen.detailFromEntity(getDataModel().curEntity());
        if(s == null)
            return;
        logDelayedAnalyticsChangeView(selected, s, AnalyticsProperties.ScreenType.Feeds);
    }

    @Override
    public void onTabSelect(boolean selected, int index) {
        super.onTabSelect(selected, index);
        logDelayedAnalyticsChangeView(selected);
    }

    @Override
    public void setDataModel(DetailModelBase dataModel) {
        super.setDataModel(dataModel);
        // Uses isPrimaryFragment as the selected flag; before loading finishes the helper returns
        // without logging.
        logDelayedAnalyticsChangeView(isPrimaryFragment);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Logs before delegating to the base result handling.
        logDelayedAnalyticsChangeView(isPrimaryFragment);
        return super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        logDelayedAnalyticsChangeView(isPrimaryFragment);
    }

    @Override
    public void createProfileResultLoader() {
        // Built from whatever model is set at this call, and it is the loader that
        // setHasNoMoreData and reload later cast to FeedProfileResultLoader.
        profileResultLoader = new FeedProfileResultLoader(getDataModel());
    }

    @Override
    public void setupCustomToolBar() {
        super.setupCustomToolBar();
        customToolbar.setSearchButtonVisibility(false);
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_feed_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Feed));
    }

    @Override
    public String getTabTitle(int tabPosition) {
        return GetLang.strById(R.string.lng_inapp_settings_feeds);
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        FeedGroupedTabRecyclerViewAdapter adapter = new FeedGroupedTabRecyclerViewAdapter(this);
        // The entity data is cast to AbstractEntity and set as the adapter's source, so this needs
        // the model set before the adapter is created.
        adapter.setSourceEntity((AbstractEntity) getDataModel().getEntityData());
        return adapter;
    }

    @Override
    protected Class<IHasFeed> getRelationClass() {
        return IHasFeed.class;
    }

    @Override
    protected int getCurrentRequestCode() {
        // The request code is the id of the Memo detail screen, not one of the host entity's
        // screens.
        return WindowHelper.getDetailScreenForEntity(Memo.class).getId();
    }

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_feeds_white;
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar toolbar) {
        // Tapping the toolbar profile opens the feed filter screen.
        showFilter(WindowManager.ScreenType.FEED_FILTER);
    }

    @Override
    protected void onAddNewEntityButton() {
        // Analytics records the start of a Memo creation with no source, then the new-memo screen
        // opens for the host entity.
        Analytics.getInstance().startLogCreate(Memo.class, AnalyticsProperties.Source.None);
        WindowHelper.createOpenNewMemoToLaco(getContext(), (AbstractEntity) getDataModel().getEntityData());
    }

    @Override
    protected boolean canCreateNewEntity() {
        return true;
    }

    @Override
    protected boolean enabledSwipeToRefresh() {
        return true;
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        setSectionIndexerEnabled(false);
    }

    @Override
    protected void setHasNoMoreData() {
        // The provider stops paging when the loader installed by createProfileResultLoader reports
        // no more data.
        getGroupedDataProvider().setNoMoreData(((FeedProfileResultLoader)getProfileResultLoader()).getNoMoreData());
    }


    @Override
    protected void reload(boolean isHardReloading) {
        ((FeedProfileResultLoader)getProfileResultLoader()).resetPaging();
        // The base reload runs only after the loader's paging has been reset.
        super.reload(isHardReloading);
    }

    @Override
    public boolean onLongItemClick(BaseViewHolder holder) {
        return false;
    }

    @Override
    protected DisplayableItem getItemData(PreviewViewHolder holder) {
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
