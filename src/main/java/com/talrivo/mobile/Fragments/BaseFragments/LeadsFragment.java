/*
 * Configures a grouped tab list for Lead entities, supplying the pieces that TabFragment asks its
 * subclasses for: the empty-list picture and text, the profile result loader, the tab title, the
 * row adapter and Lead as the relation class. The toolbar profile button opens the leads filter
 * screen. The add-new action opens a chooser that goes through a process-selection screen type and
 * a step-selection screen type.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.LeadTabRecyclerViewAdapter;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups.LeadProfileResultLoader;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.Utils.GetLang;

import java.util.HashMap;

public class LeadsFragment extends TabFragment<EntityModelBase> {
    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(),R.drawable.icon_lead_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The localized empty-list template is filled with the localized lead name as its single
        // format argument.
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Lead));
    }

    @Override
    public void createProfileResultLoader() {
        // The loader is built from the current data model, so the data model must already be set
        // when this is called.
        profileResultLoader = new LeadProfileResultLoader(getDataModel());
    }

    @Override
    public String getTabTitle(int index) {
        // The index is ignored, so every tab index gets the same plural lead title.
        return GetLang.strById(R.string.lng_entity_plural_Lead_other);
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new LeadTabRecyclerViewAdapter();
    }

    @Override
    protected Class<Lead> getRelationClass() {
        return Lead.class;
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar root) {
        showFilter(WindowManager.ScreenType.LEADS_FILTER);
    }

    @Override
    protected void onAddNewEntityButton() {
        // The chooser gets the current request code, the model's entity id and current entity, an
        // empty extra-parameter map, and the two screen types for choosing a process and then a
        // step.
        WindowHelper.openPipelineOrStepChooser(getContext(),
                getCurrentRequestCode(),
                getDataModel().getEntityId(),
                getDataModel().curEntity(),
                new HashMap<>(),
                WindowManager.ScreenType.LEAD_CREATE_SELECT_PROCESS,
                WindowManager.ScreenType.LEAD_CREATE_SELECT_STEP);
    }

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_leads_white;
    }
}
