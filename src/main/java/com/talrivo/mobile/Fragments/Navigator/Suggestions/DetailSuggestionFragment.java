/*
 * Preview list for a single suggestion type, read from the host activity's intent with NONE as the
 * default. That type is passed to the adapter, set on the data model before each load, and used
 * for the title. All data arrives as one page: the provider is always told there is no more data.
 * The model's section array is passed as both section arguments of setData. The custom toolbar is
 * hidden and the toolbar shows only a back button.
 */
package com.talrivo.mobile.Fragments.Navigator.Suggestions;

import android.os.Bundle;
import android.view.View;

import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.SuggestionItem;
import com.talrivo.mobile.Adapters.Navigator.DetailSuggestionRecyclerViewAdapter;
import com.talrivo.mobile.DataModels.Preview.Navigator.DetailSuggestionModel;
import com.talrivo.mobile.Fragments.BaseFragments.PreviewFragment;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Logger;

public class DetailSuggestionFragment extends PreviewFragment<DetailSuggestionModel> {

    private SuggestionItem.SuggestionType getSuggestionType() {
        // The intent key is the simple class name of SuggestionType, and NONE is passed as the
        // default value.
        return LookupScreenParams.extractValue(SuggestionItem.SuggestionType.class.getSimpleName(),
                getLifecycleActivity().getIntent(), SuggestionItem.SuggestionType.NONE);
    }

    @Override
    public void beforeAsyncLoading() {
        super.beforeAsyncLoading();

        // A failure while setting the type is only logged, so loading continues regardless.
        try {
            getDataModel().setSuggestionType(getSuggestionType());
        } catch (Exception e) {
            Logger.log(getContext(), e);
        }

    }

    @Override
    public String getDefaultTitle() {
        SuggestionItem.SuggestionType type = getSuggestionType();
        // A null type gives an empty title.
        if (type != null) {
            return type.getName();
        } else {
            return "";
        }

    }

    @Override
    protected void setHasNoMoreData() {
        getGroupedDataProvider().setNoMoreData(true);
    }

    @Override
    protected String[] getSectionData() {
        return getDataModel().getFakeSections();
    }

    @Override
    protected void bindDataProvider() {
        // getSectionData runs twice here, so getFakeSections is read once for each section
        // argument.
        getGroupedDataProvider().setData(getItemData(), getSectionData(), getSectionData());
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        toolbarHelper.addBackButton();
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {

    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        // A failure while building the adapter is logged, and null is returned to the base class
        // instead of an adapter.
        try {
            return new DetailSuggestionRecyclerViewAdapter(getSuggestionType());
        } catch (Exception e) {
            Logger.log(getContext(), e);
            return null;
        }
    }

    @Override
    public void setupCustomToolBar() {
        customToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setNestedScrollingEnabled(true);
        setSectionIndexerEnabled(false);
    }

    @Override
    protected Class<DetailSuggestionModel> getModelClass() {
        return DetailSuggestionModel.class;
    }

    @Override
    protected boolean getIsIndexBarVisible() {
        return false;
    }
}
