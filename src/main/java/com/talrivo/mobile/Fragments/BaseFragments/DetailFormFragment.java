/*
 * Read-only details tab. It inflates the edit layout, hides the name group, and reports a form
 * that can't be edited and doesn't lock the activity. Tab selection, resume, results and model
 * changes each schedule an analytics "change view" event one second later. The previous pending
 * event is removed first, so a burst of triggers logs once. Its model class comes from the entity,
 * and its model id from the host activity's screen id.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Core.ModelController;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;

public class DetailFormFragment extends FormTabFragment<DetailModelBase> {
	//UI
    private Group groupName;
	
    @Override
    public void onTabSelect(boolean selected, int position)
    {
        super.onTabSelect(selected, position);
        logDelayedAnalyticsChangeView(selected);
    }
    @Override
    public void setMenuItems(ToolbarHelper helper) {

    }

    /**
     * The last posted event, kept so the next trigger can remove it from the view's queue.
     */
    private Runnable analyticsRunnable = null;
    protected void logDelayedAnalyticsChangeView(boolean selected)
    {
        // These early returns come before the removal below, so deselecting the tab does not
        // cancel an event that is already pending.
        if (!selected) return;

        if (!isLoaded) return;

        if (getDataModel() == null) return;

        // Repeated triggers collapse into one event. For example, resume at 0 ms and a model set
        // at 200 ms remove the first post and log once at about 1200 ms.
        if (analyticsRunnable != null) {
            getView().removeCallbacks(analyticsRunnable);
        }
        final AnalyticsProperties.Screen screen = AnalyticsProperties.Screen.detailFromEntity(getDataModel().curEntity());
        // An entity with no detail screen mapping logs nothing; any earlier post has already been
        // removed.
        if (screen == null) {
            return;
        }

        analyticsRunnable = new Runnable() {
            @Override
            public void run() {
                // The fragment can be detached or lose its view during the one-second delay, so
                // the state is checked again before logging.
                if (getView() == null || isDetached() || isRemoving() || !isAdded()) return;
                Analytics.getInstance().logChangeView(screen, AnalyticsProperties.ScreenType.Detail);
            }
        };
        getView().postDelayed(analyticsRunnable, 1000);
    }

    @Override
    public String getTabTitle(int position) {
        return GetLang.strById(R.string.lng_detail_detail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vi = inflater.inflate(R.layout.fragment_edit, container, false);
        layout_2 = (ViewGroup) vi.findViewById(R.id.linearView);
        progressLayout = (ViewGroup) vi.findViewById(R.id.progressLayout);
        groupName = (Group) vi.findViewById(R.id.groupName);
        return vi;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            // Clears any focus left inside the form view when the tab comes back.
            getView().clearFocus();
        }
        logDelayedAnalyticsChangeView(isPrimaryFragment);
    }

    @Override
    protected void setupView(View vi) {
        super.setupView(vi);
        groupName.setVisibility(View.GONE);
    }

    @Override
    protected boolean progressLayoutIgnoreTabsLayout() {
        return true;
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        logDelayedAnalyticsChangeView(isPrimaryFragment);
        return super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
        super.refresh(requestCode, resultCode, data);
        // RESULT_FIRST_USER causes a full doRefresh after the base refresh has run.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            doRefresh();
        }
    }

    @Override
    public void setDataModel(DetailModelBase dataModel) {
        super.setDataModel(dataModel);
        logDelayedAnalyticsChangeView(isPrimaryFragment);
    }

    @Override
    protected boolean enabledActivityLocking() {
        return false;
    }

    @Override
    protected boolean getFormIsEditable() {
        return false;
    }

    @Override
    protected int getToolbarId() {
        return R.id.appbar;
    }

    @Override
    protected Class<DetailModelBase> getModelClass() {
        return getDetailModelClassByEntity();
    }

    @Override
    public String getModelId() {
        return ModelController.screenModelId(getBaseLayoutActivity().getScreenID());
    }

    @Override
    protected void initModelOnActivity() {
        if (getLifecycleActivity() instanceof EntityDetailActivity)
            ((EntityDetailActivity)getLifecycleActivity()).afterModelInitialized();
    }

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_detail_white;
    }
}
