/*
 * Base for detail-screen tabs that list entities related to the shown record, all fed by one
 * ProfileResultLoader. The loader is created lazily by the subclass hook and then given the
 * relation class. Item, section and section-name arrays are all read from it. Loading waits until
 * the tab is first selected, and results and refreshes are acted on only under the gates below. A
 * single delayed analytics callback is kept and posted on the fragment's view, so each new call
 * replaces the pending one.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntityInterface;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Core.ModelController;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups.ProfileResultLoader;
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.TabPager.BaseTabViewPager;
import com.talrivo.mobile.UI.TabPager.DetailTabViewPager;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public abstract class TabFragment<D extends EntityModelBase> extends ListFragment<D> implements IconTabFragment {
    protected ProfileResultLoader profileResultLoader;
    /**
     * Last analytics callback posted on the view; it is kept so the next call can cancel it, and
     * it stays null until the first selection.
     */
    private Runnable analyticsRunnable = null;

    protected abstract Class<? extends AbstractEntityInterface> getRelationClass();
    /**
     * Implementations must assign profileResultLoader, because getProfileResultLoader calls
     * setRelationClass on it right after this returns.
     */
    protected abstract void createProfileResultLoader();

    @Override
    protected void setupKeyboardListener() {

    }

    @Override
    protected void setupRecyclerViewDependency(View view) {

    }

    /**
     * Default hook that makes every refresh reload; subclasses can override it to reload only for
     * certain request or result codes.
     */
    protected boolean shouldReloadFromRefresh(int requestCode, int resultCode, Intent data) {
        return true;
    }

    /**
     * Cancels any pending log, then posts a new one 1000 ms later only if selected, so a deselect
     * within that second drops the log. For example, select at 0 s and deselect at 0.5 s logs
     * nothing. The view must exist when this is called, since both steps go through getView().
     */
    protected void logDelayedAnalyticsChangeView(final boolean selected, final AnalyticsProperties.Screen base, final AnalyticsProperties.ScreenType... types) {
        if(analyticsRunnable != null) {
            getView().removeCallbacks(analyticsRunnable);
        }

        if(!selected) {
            return;
        }

        analyticsRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked again when it runs, because the fragment may have been detached or lost
                // its view during the delay.
                if(getView() == null || isDetached() || isRemoving() || !isAdded()) {
                    return;
                }
                Analytics.getInstance().logChangeView(base, types);
            }
        };
        getView().postDelayed(analyticsRunnable, 1000);
    }


    @Override
    public void onTabSelect(boolean selected, int index) {
        super.onTabSelect(selected, index);
        // Lazy first load: later selections do not reload once isLoaded is set.
        if(selected && !isLoaded) {
            reload(true);
        }
    }

    @Override
    protected void reload(boolean hideKeyboard) {
        // A reload with hideKeyboard false does nothing here; only reload(true) reaches the base
        // class.
        if(hideKeyboard) {
            super.reload(true);
        }
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored (false) unless this tab is the primary fragment and has already
        // loaded.
        if(!isPrimaryFragment || !isLoaded) {
            return false;
        }
        return super.onResult(requestCode, resultCode, data);
    }

    protected ProfileResultLoader getProfileResultLoader() {
        // Built once on first use; later calls return the same loader.
        if (profileResultLoader == null) {
            createProfileResultLoader();
            profileResultLoader.setRelationClass(getRelationClass());
        }
        return profileResultLoader;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStatus) {
        return inflater.inflate(R.layout.fragment_preview_lacot, container, false);
    }

    @Override
    protected int getViewBindingByType() {
        return 0;
    }

    @Override
    protected boolean isAddNewButtonVisible() {
        // The null check comes first so canCreateNewEntity, which dereferences the model, is never
        // reached without one.
        return getDataModel() != null && canCreateNewEntity();
    }

    protected boolean canCreateNewEntity() {
        return getDataModel().canCreateRelationEntity(getRelationClass());
    }

    @Override
    protected void loadDataFromModel(PreviewDataModel.Mode justInit) {
        // The mode argument is ignored; every load goes through the profile loader.
        getProfileResultLoader().loadProfileData();
    }

    protected void showFilter(WindowManager.Screen screen) {
        WindowManager.showSettings(Utility.scanForContextActivity(getContext()), screen, getCurrentRequestCode(), getFilterScreenParams());
    }

    private ScreenParams getFilterScreenParams() {
        // The data model must be a DetailModelBase, since it is cast here to read the screen and
        // entity id.
        DetailModelBase m = (DetailModelBase) getDataModel();
        return new ScreenParams(m.getScreen(), m.getEntityId(), getDataModel().curEntity());
    }

    @Override
    public void setupCustomToolBar() {
        super.setupCustomToolBar();
        if(customToolbar != null) {
            // Registers this fragment so toolbar profile clicks reach it, for example the filter
            // opened by ContactActivityFragment.
            customToolbar.setToolbarListener(this);
            customToolbar.setProfileName(GetLang.strById(R.string.lng_profile_settings_filter_name));
        }
    }

    @Override
    protected boolean progressLayoutIgnoreTabsLayout() {
        return true;
    }

    @Override
    protected boolean getEmptyListVisibility() {
        // The empty state follows the adapter's count, so an adapter must already be attached.
        return recyclerView.getAdapter().getItemCount() == 0;
    }

    @Override
    protected boolean enabledSwipeToRefresh() {
        return false;
    }

    @Override
    public void onDestroyView() {
        if(customToolbar != null) {
            // Clears the listener before the view goes, so the toolbar keeps no reference to this
            // fragment.
            customToolbar.setToolbarListener(null);
        }
        super.onDestroyView();
    }

    @Override
    protected boolean enabledActivityLocking() {
        return false;
    }

    @Override
    protected boolean getIsIndexBarVisible() {
        return false;
    }

    @Override
    protected DisplayableItem[] getItemData() {
        // Copies the loader's list into a new array of exactly its size; the empty array only
        // fixes the element type.
        return getProfileResultLoader().getEntityItems().toArray(new DisplayableItem[0]);
    }

    @Override
    protected String[] getSectionData() {
        return getProfileResultLoader().getSections().toArray(new String[0]);
    }

    @Override
    protected String[] getSectionNames() {
        return getProfileResultLoader().getSectionNames().toArray(new String[0]);
    }

    @Override
    protected int getToolbarId() {
        return R.id.appbar;
    }

    @Override
    public View getRootViewForSnackbar() {
        return getLifecycleActivity().findViewById(R.id.coordinatorLayout);
    }

    @Override
    public void refresh(int fromWhatRequestID, int resultStatus, Intent dataIntent) {
        super.refresh(fromWhatRequestID, resultStatus, dataIntent);
        // The base refresh always runs, and the reload follows only when the hook agrees.
        if(shouldReloadFromRefresh(fromWhatRequestID, resultStatus, dataIntent)){
            reload(true);
        }
    }

    protected boolean checkRequestID(int fromWhatRequestID) {
        // True only for the request code derived from the relation class.
        return fromWhatRequestID == getCurrentRequestCode();
    }

    @Override
    protected int getCurrentRequestCode() {
        // Tabs with the same relation class share a request code, because it is the id of that
        // class's detail screen.
        return WindowHelper.getDetailScreenForEntity(getRelationClass()).getId();
    }

    @Override
    protected Class<D> getModelClass() {
        return getDetailModelClassByEntity();
    }

    @Override
    public String getModelId() {
        return ModelController.screenModelId(getBaseLayoutActivity().getScreenID());
    }

    @Override
    protected void initModelOnActivity() {
        // Only an EntityDetailActivity host is told that the model is ready; other hosts are
        // skipped.
        if (getLifecycleActivity() instanceof EntityDetailActivity) {
            ((EntityDetailActivity) getLifecycleActivity()).afterModelInitialized();
        }
    }

    @Override
    protected void showProgressLayer(boolean show) {
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BaseTabViewPager currentTabPager = getBaseLayoutActivity().getCurrentTabPager();

        if (currentTabPager instanceof DetailTabViewPager) {
            final BaseTabViewPager tabViewPager = currentTabPager;
            // Deferred by 200 ms and applied only for a DetailTabViewPager, so the height is
            // recalculated after the configuration change has been handled.
            tabViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabViewPager != null) {
                        ((DetailTabViewPager) tabViewPager).refreshViewHeightOnScreenRotate();
                    }
                }
            }, 200);
        }
    }
}
