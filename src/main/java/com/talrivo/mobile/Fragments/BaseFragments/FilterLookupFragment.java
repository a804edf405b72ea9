/*
 * A multi-select lookup used as a tab filter. It loads the saved selection into the model before
 * the list loads. It saves the filter after every single-item or select-all change, so the done
 * button stays hidden. The "all selected" switch state is read from and written to the model.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Lookups.Filters.TabFilterLookupModel;

public abstract class FilterLookupFragment<D extends TabFilterLookupModel> extends SelectMultipleAbstractEntityFragment<D> {

    @Override
    protected void loadItems() {
        // The chosen items are loaded into the model before the base loads the list; with no
        // model, only the base load runs.
        TabFilterLookupModel model = getDataModel();
        if (model != null)
            model.loadChosenItems();
        super.loadItems();
    }

    @Override
    protected void onSelectAllChange(boolean checked) {
        // The base applies the change first, so the saved filter reflects the new checked state.
        super.onSelectAllChange(checked);
        TabFilterLookupModel model = getDataModel();
        if (model != null)
            model.saveFilter();
    }

    @Override
    protected boolean isDoneButtonVisible() {
        return false;
    }

    @Override
    protected void onIsItemChecked(CheckedItem item, boolean isChecked) {
        super.onIsItemChecked(item, isChecked);
        TabFilterLookupModel model = getDataModel();
        if (model != null)
            model.saveFilter();
    }

    @Override
    public boolean isCheckedAllSelectedSwitch() {
        return getDataModel().isCheckedSelectAllSwitch();
    }

    @Override
    protected void onAllSelectedSwitchChange(boolean checked) {
        getDataModel().ignoreAlreadySelectedItemsAndSelectAll(checked);
    }

    protected Class getRelationClass() {
        TabFilterLookupModel model = getDataModel();
        // Null when there is no model yet.
        return model != null ? model.getInternalRelationClass() : null;
    }
}
