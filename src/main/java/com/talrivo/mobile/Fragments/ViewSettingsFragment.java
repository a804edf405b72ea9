/*
 * Edits the sort field and sort direction of a list view through two dropdowns. Each selection is
 * written to the model at once, but it is persisted only when Done is pressed, which saves the
 * model and finishes with result 1. Dropdowns are found in onCreateView and filled in setupView,
 * which relies on those fields already being set. They start on the model's current settings.
 */
package com.talrivo.mobile.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.profile.SortDirection;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.ViewSettingsModel;
import com.talrivo.mobile.Elements.Forms.Dropdowns.DropDown;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.UI.ViewSettingsData;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class ViewSettingsFragment extends BaseFragment<ViewSettingsModel> {

    private DropDown sortByDD;
    private DropDown sortByDirection;

    @Override
    public void setMenuItems(ToolbarHelper toolbar) {
        super.setMenuItems(toolbar);
        toolbar.addDoneButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is fetched before saving, and finishing with result 1 happens only
                // after save returns.
                BaseActivity activity = getBaseLayoutActivity();
                getDataModel().save();
                activity.finishWithResult(1);
            }
        });
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_menu_view_settings);
    }

    @Override
    protected Class<ViewSettingsModel> getModelClass() {
        return ViewSettingsModel.class;
    }

    /**
     * Left empty, so results returned from other screens do not reload these settings.
     */
    @Override
    public void refresh(final int requestCode, int resultCode, Intent dataIntent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_settings, container, false);
        sortByDD = (DropDown) view.findViewById(R.id.sort_by_dropdown);
        sortByDirection = (DropDown) view.findViewById(R.id.sort_by_group);

        return view;
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);

        // Sort options come straight from the model, and their ids must be numeric strings.
        sortByDD.setItems(getSortByList());
        sortByDD.setIsEditable(true);
        sortByDD.setOnChangeListener(new DropDown.OnChangeListener() {
            @Override
            public void onItemSelected(CheckedItem item, int position) {
                // An item with a null id is ignored; any other id is parsed as an integer, so a
                // non-numeric id throws NumberFormatException.
                if (item.getId() != null) {
                    getDataModel().setSelectedSortBy(Integer.valueOf(item.getId()));
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        List<CheckedItem> sortDirectionItems = new ArrayList<>();
        // "AZ" and "ZA" are internal ids mapped to SortDirection values in the listener below.
        sortDirectionItems.add(new CheckedItem("AZ", GetLang.strById(R.string.lng_sort_by_az)));
        sortDirectionItems.add(new CheckedItem("ZA", GetLang.strById(R.string.lng_sort_by_za)));
        sortByDirection.setItems(sortDirectionItems);
        sortByDirection.setIsEditable(true);
        sortByDirection.setOnChangeListener(new DropDown.OnChangeListener() {
            @Override
            public void onItemSelected(CheckedItem item, int position) {
                // Any id other than "AZ" is treated as descending.
                if (item.getId().equals("AZ")) {
                    getDataModel().setSelectedSortDirection(SortDirection.Ascending.getValue());
                } else {
                    getDataModel().setSelectedSortDirection(SortDirection.Descending.getValue());
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // The stored sort field is matched by its string form, for example 3 selects the item with
        // id "3".
        ViewSettingsData viewSettings = getDataModel().getViewSettings();
        sortByDD.selectItemById(Integer.toString(viewSettings.getSortBy()));
        // Any stored direction other than Ascending shows "ZA".
        if (viewSettings.getSortDirection() == SortDirection.Ascending.getValue()) {
            sortByDirection.selectItemById("AZ");
        } else {
            sortByDirection.selectItemById("ZA");
        }
    }

    private List<CheckedItem> getSortByList() {
        return getDataModel().getSortOptions();
    }
}
