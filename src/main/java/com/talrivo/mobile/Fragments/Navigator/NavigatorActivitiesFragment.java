/*
 * Upcoming-activities list built on PreviewFragment, which loads NavigatorUpcomingActivitiesModel
 * and displays it through NavigatorActivityRecyclerViewAdapter. The toolbar, menu items, index
 * bar, section indexer and empty-list view are all switched off.
 */
package com.talrivo.mobile.Fragments.Navigator;

import android.os.Bundle;
import android.view.View;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Navigator.NavigatorActivityRecyclerViewAdapter;
import com.talrivo.mobile.DataModels.Preview.Navigator.NavigatorUpcomingActivitiesModel;
import com.talrivo.mobile.Fragments.BaseFragments.PreviewFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;

public class NavigatorActivitiesFragment extends PreviewFragment<NavigatorUpcomingActivitiesModel> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These settings are applied after super.onViewCreated, because recyclerView is used here
        // and must already be set up.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setNestedScrollingEnabled(true);
        setSectionIndexerEnabled(false);
    }

    /**
     * Back finishes the host activity with result code 1 before the parent's back handling runs.
     * The caller receives 1 whatever the parent returns.
     */
    @Override
    public boolean onBackPressed() {
        ((BaseActivity) getLifecycleActivity()).finishWithResult(1);
        return super.onBackPressed();
    }

    @Override
    public void setupCustomToolBar() {
        customToolbar.setVisibility(View.GONE);
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {

    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_upcoming_title);
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new NavigatorActivityRecyclerViewAdapter();
    }

    @Override
    protected void setHasNoMoreData() {
        // The no-more-data flag is taken from the model on each call, so paging stops only when
        // the model says so.
        getGroupedDataProvider().setNoMoreData(getDataModel().hasNoMoreData());
    }

    @Override
    protected Class<NavigatorUpcomingActivitiesModel> getModelClass() {
        return NavigatorUpcomingActivitiesModel.class;
    }

    @Override
    protected boolean getEmptyListVisibility() {
        return false;
    }

    @Override
    protected boolean getIsIndexBarVisible() {
        return false;
    }


}
