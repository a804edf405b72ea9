/*
 * Shared selection logic for dashboard multi-select lookups. Checked items are tracked by ID in
 * selectedItemsMap, which decides whether anything is selected and updates the done button after
 * each change. finishLookup passes the collected IDs to the subclass's saveIdsToModel and ends the
 * activity with result code 4, or 0 without saving.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

abstract class DashboardSelectMultiLookupFragment : SelectMultipleAbstractEntityFragment<DashboardPreviewModel>() {

    /**
     * Keyed by item id, so checking one item twice keeps a single entry.
     */
    protected val selectedItemsMap = HashMap<String, CheckedItem<*>>()

    override fun getAllSelectedSwitchText(): String {
        return GetLang.strById(R.string.lng_detail_select_all)
    }

    override fun isSomethingSelected(): Boolean {
        return !selectedItemsMap.isEmpty()
    }

    override fun onIsItemChecked(item: CheckedItem<*>?, isChecked: Boolean) {
        item?.apply {
            setIsChecked(isChecked)
            if (isChecked) {
                selectedItemsMap[id] = item
            } else {
                selectedItemsMap.remove(id)
            }
            setupDoneButton()
        }
    }

    override fun finishLookup(notifyParent: Boolean) {
        if (notifyParent) {
            // IDs come out in HashMap order, not in the order they were picked.
            saveIdsToModel(selectedItemsMap.keys.toList())
        }
        // Result 4 when the selection was saved, 0 otherwise.
        baseLayoutActivity.finishWithResult(if (notifyParent) 4 else 0)
    }

    override fun getModelClass(): Class<DashboardPreviewModel>? {
        return DashboardPreviewModel::class.java
    }

    abstract fun saveIdsToModel(ids: List<String>)
}
