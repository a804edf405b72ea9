/*
 * Opportunity tab for an entity: it supplies the empty-list icon and text, the tab title, the
 * adapter and the profile result loader for opportunities. A profile click in the toolbar opens
 * the opportunity filter instead of a profiles screen. Adding an opportunity starts analytics
 * logging, then opens a chooser for pipeline and then sales step, keyed to the parent entity.
 * checkRequestID widens which activity results the tab accepts, so results from opportunity
 * creation and pipeline selection also count.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.OpptyTabRecyclerViewAdapter;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups.OpportunityProfileResultLoader;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;

import java.util.HashMap;

public class OpptiesFragment extends TabFragment<EntityModelBase> {

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_opportunity_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The localized opportunity name is put into the generic empty-list template.
        return String.format(GetLang.strById(R.string.lng_empty_list) , GetLang.strById(R.string.lng_empty_list_Opportunity));
    }

    @Override
    public void createProfileResultLoader() {
        profileResultLoader = new OpportunityProfileResultLoader(getDataModel());
    }

    @Override
    public String getTabTitle(int position){
        // The same title is returned for any position.
        return GetLang.strById(R.string.lng_entity_plural_Opportunity_other);
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new OpptyTabRecyclerViewAdapter();
    }

    @Override
    protected Class<Opportunity> getRelationClass() {
        return Opportunity.class;
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar customToolbar) {
        showFilter(WindowManager.ScreenType.OPPORTUNITIES_FILTER);
    }

    @Override
    protected void onAddNewEntityButton() {
        // Creation logging starts before the chooser opens, with no source recorded.
        Analytics.getInstance().startLogCreate(Opportunity.class, AnalyticsProperties.Source.None);
        // The chooser gets this tab's request code, the parent entity id and class, an empty map,
        // and the screen types for pipeline and sales step selection.
        WindowHelper.openPipelineOrStepChooser(
                getContext(),
                getCurrentRequestCode(),
                getDataModel().getEntityId(),
                getDataModel().curEntity(),
                new HashMap<>(),
                WindowManager.ScreenType.OPPTY_CREATE_SELECT_PIPELINE,
                WindowManager.ScreenType.OPPTY_CREATE_SELECT_SALES_STEP
        );
    }

    @Override
    protected boolean checkRequestID(int requestCode) {
        // Results are accepted for this tab's own request code and also for the fixed codes
        // OPPTY_CREATE_REQUEST and SELECT_PIPELINES_REQUEST.
        return (getCurrentRequestCode() == requestCode || BaseActivity.OPPTY_CREATE_REQUEST == requestCode || BaseActivity.SELECT_PIPELINES_REQUEST == requestCode);
    }

    @Override
    public Integer getIconResourceId(){
        return R.drawable.icon_opportunities_white;
    }
}
