/*
 * Shows the opportunities of one pipeline in one of two modes: a grouped list, or stage-filtered
 * cards with a SalesStepFilter bar. A per-pipeline flag in the global shared preferences picks the
 * mode, and getFilterVisible reads it afresh on each call. Because of that, the toolbar icon,
 * adapter type, background colour, top padding, analytics screen type and model parameters all
 * follow the one stored value. Toggling writes the flag, then resets the filter bar and toolbar,
 * rebuilds the adapter and reloads. A stage picked in the bar calls salesStepFilterChanged, which
 * reloads in card mode or scrolls the list to that stage's section in list mode.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.mobile.Activities.MainPreviewFragment;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.OpptyCardPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.OpptyPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.Preview.OpptyPreviewModel;
import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.Fragments.BaseFragments.PreviewInScreenFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerOpportunitiesFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class OpptyPreviewFragment extends PreviewInScreenFragment<OpptyPreviewModel> implements SalesStepFilter.SalesStepFilterListener, MainPreviewFragment {
    /**
     * Key prefix only; the stored key adds "_" and the pipeline id, so each pipeline keeps its own
     * mode, e.g. pipeline "p1" uses "SHARED_PREF_PIPELINE_FILTER_VISIBILITY_p1".
     */
    private static final String SHARED_PREF_PIPELINE_FILTER_VISIBILITY = "SHARED_PREF_PIPELINE_FILTER_VISIBILITY";
    private SalesStepFilter salesStepFilter;
    private SharedPreferences prefs;

    @Override
    public Class<VoyagerOpportunitiesFragment> getVoyagerFragmentClass() {
        return VoyagerOpportunitiesFragment.class;
    }

    @Override
    public Profile getSelectedProfile() {
        return getDataModel().getActiveProfile().getEntity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // prefs is set before super.onCreateView, so any base-class step that reaches
        // getFilterVisible during view creation finds it assigned.
        prefs=Utility.getGlobalPref();
        View view=super.onCreateView(inflater, container, savedInstanceState);

        //Sales steps
        salesStepFilter=(SalesStepFilter)view.findViewById(R.id.sales_step_filter);
        // Stage clicks in the bar come back to salesStepFilterChanged on this fragment.
        salesStepFilter.setFilterListener(this);

        return view;
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);

        boolean isVisible = getFilterVisible();
        OpptyPreviewModel model = getDataModel();
        Step stageItems = model.getCurStageItem();
        Pipeline pipeline=model.getPipeline();
        // The filter rebuilds one button per pipeline stage and preselects the one equal to the
        // model's current stage, if any.
        salesStepFilter.setCurrentPipelineAndStage(pipeline, stageItems);
        // needSetDefault is false here so the restored stage stays selected instead of jumping to
        // the first stage.
        salesStepFilter.setFilterMode(isVisible, false);

        // The padding uses the filter's measured height, so it must run after setFilterMode has
        // shown or hidden the section header.
        setRecyclerPadding();
    }

    @Override
    public void beforeAsyncLoading() {
        super.beforeAsyncLoading();
        // The model learns the current mode before loading, so the load fetches list or card data
        // to match.
        getDataModel().updateModelParams(getFilterVisible());

        // Only the background is updated here; the adapter is not rebuilt because the load that
        // follows binds it.
        switchToCardView(false);
    }

    @Override
    public boolean doAsyncLoading() {
        doDefaultSleep();

        return super.doAsyncLoading();
    }

    @Override
    public void setMenuItems(ToolbarHelper actionBarHelper) {
        // The mode toggle is added before the base class adds its own items.
        addToggleButton(actionBarHelper);
        super.setMenuItems(actionBarHelper);
    }

    private void addToggleButton(ToolbarHelper actionBarHelper) {
        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFilterView();
            }
        };
        // The icon shows the mode the tap switches to: in card mode it offers the list view, in
        // list mode the pipeline view.
        if(getFilterVisible()) {
            actionBarHelper.addIconToggleButton(R.drawable.icon_list_white, 42, GetLang.strById(R.string.lng_menu_list_view), clickListener);
        }else{
            actionBarHelper.addIconToggleButton(R.drawable.icon_pipelineview_white, 42, GetLang.strById(R.string.lng_menu_pipeline_view), clickListener);
        }
    }

    private void switchToCardView(boolean resetAdaper) {
        boolean isFilterVisible = getFilterVisible();

        // Scrolling is stopped so a running fling does not continue while the adapter may be
        // replaced below.
        recyclerView.stopScroll();
        // Card mode gets the dark colorBlack100 background; list mode is transparent.
        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), isFilterVisible ? R.color.colorBlack100 : android.R.color.transparent));

        // createAdapter picks the card or list adapter from the current flag, so callers pass true
        // only after the mode has changed.
        if(resetAdaper) {
            setupAdapter();
            recyclerView.setAdapter(adapter);
            bindAdapter();
        }
    }

    @Override
    public void setActive() {
        super.setActive();
        if(isPrimaryFragment()) {
            // Logged only for the primary fragment, with the screen type taken from the stored
            // mode.
            Analytics.getInstance().logChangeView(
                    AnalyticsProperties.Screen.Oppties,
                    getFilterVisible() ? AnalyticsProperties.ScreenType.Pipeline
                            : AnalyticsProperties.ScreenType.List
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isPrimaryFragment()) {
            // Same logging as setActive, repeated when the fragment resumes.
            Analytics.getInstance().logChangeView(
                    AnalyticsProperties.Screen.Oppties,
                    getFilterVisible() ? AnalyticsProperties.ScreenType.Pipeline
                            : AnalyticsProperties.ScreenType.List
            );
        }
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();

        String stageId = getDataModel().getCurStageId();
        // Auto-scroll to the model's current stage happens only in list mode, when scrollInfo[0]
        // is zero and a stage id exists.
        if (scrollInfo[0] == 0 && !getFilterVisible() && stageId != null) {
            scrollToStageId(stageId);
        }
    }

    private void toggleFilterView(){
        // The new mode is saved first, so every later getFilterVisible call in this method already
        // sees it, including the analytics type below.
        boolean newState = !getFilterVisible();
        saveFilterSettings(newState);

        Analytics.getInstance().logChangeView(
                AnalyticsProperties.Screen.Oppties,
                getFilterVisible() ? AnalyticsProperties.ScreenType.Pipeline : AnalyticsProperties.ScreenType.List
        );
        // true makes the filter select its first stage without firing salesStepFilterChanged, so
        // this method controls the reload itself.
        salesStepFilter.setFilterMode(newState, true);

        // Re-adds the toggle so its icon and label match the new mode.
        addToggleButton(getBaseLayoutActivity().getToolbarHelper());

        //Recycler padding
        setRecyclerPadding();


        switchToCardView(true);

        //Group
        setCombineItemsWithGroups();

        // force is true, so the data is reloaded even when switching to list mode.
        refreshStageFilter(true);
    }

    private void scrollToStageId(String stageId) {
        if(stageId != null) {
            // Only a section index above zero scrolls; the layout puts position index-1 at the
            // top, e.g. a section at position 5 leaves position 4 at offset 0.
            Integer index = getGroupedDataProvider().getPositionOfSectionWithId(stageId);
            if(index != null && index > 0) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                llm.scrollToPositionWithOffset(index - 1, 0);
            }
        }
    }

    private void refreshStageFilter(boolean force) {
        boolean isVisible=getFilterVisible();
        Step selectedStage = salesStepFilter.getCurStage();
        // No selected stage gives a null id, which the model receives as-is and scrollToStageId
        // ignores.
        String selectedStageId = selectedStage == null ? null : selectedStage.getId().uuid;

        getDataModel().updateModelParams(isVisible, selectedStageId);

        // Card mode always reloads because the selected stage changes which items are shown; list
        // mode without force only scrolls to the stage's section.
        if(isVisible || force){
            reload(true);
        } else if(! isVisible) {
            scrollToStageId(selectedStageId);
        }
    }

    @Override
    public void salesStepFilterChanged(){
        // Called when a stage button is clicked; force is false, so in list mode this only
        // scrolls.
        refreshStageFilter(false);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Override methods

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_entity_plural_Opportunity_other);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_oppty, container, false);
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_opportunity_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_entity_plural_Opportunity_other));
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        // Card adapter in pipeline (filter) mode, grouped list adapter otherwise.
        if(getFilterVisible()) {
            return new OpptyCardPreviewRecyclerViewAdapter();
        } else {
            return new OpptyPreviewRecyclerViewAdapter();
        }
    }

    private void saveFilterSettings(boolean show){
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously, so the next getFilterVisible read sees the new value.
        editor.putBoolean(SHARED_PREF_PIPELINE_FILTER_VISIBILITY+"_"+getDataModel().getPipelineId(), show);
        editor.commit();
    }

    private boolean getFilterVisible() {
        // Before a data model exists the fragment reports list mode.
        if(getDataModel() == null)return false;
        return prefs.getBoolean(SHARED_PREF_PIPELINE_FILTER_VISIBILITY+"_"+getDataModel().getPipelineId(), false);
    }

    @Override
    protected void setupRecyclerViewDependency(View view) {
        recyclerView.setTargetView(view.findViewById(R.id.toolbars_layout));
    }

    private void setRecyclerPadding() {
        // Top padding = toolbar height + filter height minus the section header when it is
        // visible; e.g. toolbar 56, filter 120 with a 40 header gives 56 + 80 = 136.
        int toolbarHeight = customToolbar.getHeight();
        // measure(0, 0) asks for the unspecified natural size, so the measured heights below are
        // valid even before layout.
        salesStepFilter.measure(0, 0);
        int headerHeight = 0;
        Section section = salesStepFilter.section;
        if(section.getVisibility() == View.VISIBLE) {
            headerHeight = section.getMeasuredHeight();
        }
        int additionalPadding=salesStepFilter.getMeasuredHeight() - headerHeight;

        int padding=toolbarHeight+additionalPadding;
        custom_toolbar_layout.bringToFront();
        //Force recycler/Index bar to draw themselves
        recyclerView.onScrolled(0, -500);

        // The list and the empty-state layout get the same top padding, so both start below the
        // toolbar and filter.
        recyclerView.setPadding(0, padding, 0, 0);
        emptyLayout.setPadding(0,padding,0,0);
    }

    @Override
    protected boolean getIsIndexBarVisible() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The keyboard flag is reset and the keyboard hidden when the fragment is destroyed.
        keyboardVisible=false;
        Utility.hideKeyboard(getView());
    }

    @Override
    protected Class<OpptyPreviewModel> getModelClass() {
        return OpptyPreviewModel.class;
    }

    @Override
    public String getTabTitle(int position) {
        // The tab title is the name of the global pipeline whose id matches this fragment's model
        // id, or an empty string when none matches.
        Pipeline[] allPipelines=Initializer.getInstance().getGlobalModel().getSpace().getPipelineList();
        String pipelineId = getModelId();

        for (Pipeline pipeline : allPipelines) {
            if (pipeline.getId().uuid.equals(pipelineId)) {
                return pipeline.getName();
            }
        }

        return "";
    }

    @Override
    protected boolean getEmptyListVisibility() {
        // In card mode the empty state shows when item data is null or has no entries; list mode
        // keeps the base rule.
        if(getFilterVisible()){
           return getItemData() == null || getItemData().length == 0;
        } else {
           return super.getEmptyListVisibility();
        }
    }

    @Override
    public void onTabSelect(boolean visible, int position) {
        super.onTabSelect(visible, position);

        OpptyPreviewModel model = getDataModel();
        if (visible && model != null) {
            String pipelineId = model.getPipelineId();
            if(pipelineId != null) {
                // Records the pipeline of the tab that became visible as the last previewed one;
                // nothing is stored when the model or its pipeline id is null.
                model.getGm().getUptimeSettingsRepo().setLastPreviewOpptyPipeline(pipelineId);
            }
        }
    }

    @Override
    protected void setupSwipeToRefresh() {
        if(swipeRefreshLayout!=null&&enabledSwipeToRefresh()) {
            super.setupSwipeToRefresh();
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh calls the superclass reload directly, without
                    // refreshStageFilter updating the model parameters first.
                    OpptyPreviewFragment.super.reload(true);
                }
            });
        }
    }

    @Override
    protected void setEmptyListVisible(boolean visible) {
        super.setEmptyListVisible(visible);
        // A zero color is transparent, used in list mode; in card mode the background is white
        // while the empty state shows and colorBlack100 otherwise.
        int backColor = 0;

        if (getFilterVisible()) {
            int colorId = visible ? R.color.colorWhite : R.color.colorBlack100;
            backColor = ContextCompat.getColor(getContext(), colorId);
        }
        recyclerView.setBackgroundColor(backColor);
    }
}
