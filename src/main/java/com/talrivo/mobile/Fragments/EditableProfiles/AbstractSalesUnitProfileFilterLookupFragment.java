/*
 * Sales-unit filter lookup screen that shows a checkable list of units taken from the data model.
 * Checking a unit can cascade the same state to its child units, controlled by a "include
 * sub-units" checkbox. Each change is written into the lookup model straight away. saveChanges
 * saves the model and closes the activity with result 1.
 */
package com.talrivo.mobile.Fragments.EditableProfiles;

import android.view.View;

import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Lookups.Filters.SalesUnitFilterLookupModel;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;
import com.talrivo.mobile.Elements.Forms.CheckBox;
import com.talrivo.mobile.Fragments.HierarchyOwnershipSettingsFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.GetLang;

import java.util.Collections;
import java.util.List;

public abstract class AbstractSalesUnitProfileFilterLookupFragment<M extends SalesUnitFilterLookupModel> extends HierarchyOwnershipSettingsFragment<M> {

    /**
     * Starts true, so cascading is on by default. Only the checkbox listener changes it.
     */
    private boolean includeSubUnits = true;

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_field_unit_id);
    }

    @Override
    protected void setupView(final View view) {
        super.setupView(view);
        setEmptyListVisibility(originalItems);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Recurses through the hierarchy. Each child SalesUnit is matched by uuid against
     * originalItems and gets the same state, so a whole subtree follows its root. For example,
     * checking A with child B and grandchild C checks all three, and each one is passed to
     * saveToModel. Children missing from originalItems are skipped.
     */
    @Override
    protected void onItemCheckChanged(View view, CheckedItem viewModel, boolean isChecked) {
        viewModel.setIsChecked(isChecked);
        if (includeSubUnits) {
            for (SalesUnit salesUnit : ((SalesUnit)viewModel.getEntity()).getChildren()) {
                for (CheckedItem item : originalItems) {
                  if (item.getId().equals(salesUnit.getId().uuid)) onItemCheckChanged(null, item, isChecked);
                }
            }
        }
        saveToModel(viewModel);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void saveToModel(CheckedItem viewModel) {
        // Skips saving when the model is absent or null.
        LookupModelBase model = (LookupModelBase) getDataModel();
        if (model != null) {
            model.addChosenItem(viewModel);
        }
    }

    @Override
    protected void setupCheckBox() {
        if (isCheckBoxVisible()) {
            this.checkBox.setIsChecked(includeSubUnits);
            this.checkBox.setText(GetLang.strById(R.string.lng_ep_preset_filter_subunits));
            this.checkBox.setOnChangeListener(new CheckBox.OnChangeListener() {
                @Override
                public void onSelectionChange(CheckBox checkBox, boolean isSelected) {
                    includeSubUnits = isSelected;
                }
            });
        }
    }

    @Override
    protected void postSetupView() {
        this.dropDown.setVisibility(View.GONE);
    }

    /**
     * Loads the items synchronously on the calling thread and returns false.
     */
    @Override
    public boolean doAsyncLoading() {
        loadRecyclerData();
        return false;
    }

    private void loadRecyclerData() {
        originalItems = getDataModel().getItems();
        this.setFilteredItems((List) originalItems);
        setEmptyListVisibility(originalItems);
        // The sort runs after setFilteredItems and setEmptyListVisibility, so sorting does not
        // affect the empty-list check.
        Collections.sort(originalItems, ComparatorUtility.getCheckedItemComparator());
    }

    @Override
    protected void saveChanges() {
        getDataModel().save();
        ((BaseActivity)getLifecycleActivity()).finishWithResult(1);
    }

    @Override
    protected int getEmptyScreenImageRes() {
        return R.drawable.icon_salesunit_emptyscreen_placeholder;
    }

    @Override
    protected String getEmptyScreenText() {
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_sales_units));
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return true;
    }
}
