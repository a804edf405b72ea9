/*
 * Searchable multi-select lookup of tasks for a won, lost or complete step. The model reads its
 * entity class from the activity intent before base setup, each checkbox change or select-all
 * change makes the done button visible, and finishing returns the IDs of the items left unchecked.
 * Rows are built by an inner adapter creator that forwards checkbox taps to onIsItemChecked.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.TaskLostWonItem
import com.talrivo.mobile.Elements.Lists.ListItems.EntityItemBase
import com.talrivo.mobile.Elements.Lists.ListItems.TaskLostWonItemChecked
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class LostWonCompleteTasksLookupFragment : LookupFragmentWithSearch<LostWonLookupModel>() {

    /**
     * False until the first item or select-all change; this class never sets it back to false.
     */
    private var isDoneButtonVisible = false

    override fun onSelectAllChange(isChecked: Boolean) {
        isDoneButtonVisible = true
        super.onSelectAllChange(isChecked)
    }

    override fun saveChangeToModel(item: CheckedItem<*>) {
        isDoneButtonVisible = true
        super.saveChangeToModel(item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCreator(): CommonRecyclerViewAdapter.AdapterCreator<CheckedItem<*>> {
        return LostWonCreator() as CommonRecyclerViewAdapter.AdapterCreator<CheckedItem<*>>
    }

    override fun getTitleResource(): Int {
        return R.string.lng_won_lost_complete_tasks
    }

    override fun getAllSelectedSwitchText(): String {
        return GetLang.strById(R.string.lng_detail_select_all)
    }

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        // Runs before the base setup so the model holder exists; model methods such as
        // setExcludedIds read that lateinit holder.
        dataModel.parseParams(lifecycleActivity?.intent)
        super.setPropertiesToModel(savedInstanceState)
    }

    /**
     * The result lists unchecked items, not checked ones: with a checked and b unchecked in
     * originalItems it returns ["b"]. The base finishLookup is not called.
     */
    override fun finishLookup(changed: Boolean) {
        val activity = lifecycleActivity as BaseActivity?

        val notSelectedItemsIds = originalItems
            .filter { !it.isChecked }
            .map { it.id }

        val intent = Intent()
        // Without a change the activity gets RESULT_CANCELED and an intent with no extras.
        if (changed) {
            intent.putExtra(NOT_SELECTED_IDS, notSelectedItemsIds.toTypedArray() as Array<String>)
        }

        activity?.finishWithResult(if (changed) Activity.RESULT_FIRST_USER else Activity.RESULT_CANCELED, intent)
    }

    override fun getModelClass(): Class<LostWonLookupModel> {
        return LostWonLookupModel::class.java
    }

    override fun showSelectAllCheckbox(): Boolean {
        return true
    }

    override fun isDoneButtonVisible(): Boolean {
        return isDoneButtonVisible
    }

    override fun onlyOneCanBeSelected(): Boolean {
        return false
    }

    inner class LostWonCreator : CommonRecyclerViewAdapter.AdapterCreator<TaskLostWonItem>() {
        override fun bind(
            view: View,
            item: TaskLostWonItem,
            position: Int,
            viewType: Int
        ) {
            (view as TaskLostWonItemChecked).also {
                // Clears the old listener first, so setting the checked state in bind cannot
                // report through the listener of the item this recycled view showed before.
                it.setOnItemClickListener(null)
                it.bind(item as CheckedItem<*>)
                it.setOnItemClickListener(object : EntityItemBase.OnItemClickListener {
                    override fun onIsPrimaryChecked(isChecked: Boolean) = Unit

                    override fun onIsChecked(isChecked: Boolean) {
                        onIsItemChecked(item, isChecked)
                    }

                    override fun onIsDeleted(isDeleted: Boolean) = Unit
                })
            }
        }

        override fun getFilter(): Filter {
            return CommonFilter()
        }

        /**
         * Returns a fresh creator rather than this one.
         */
        override fun newInstance(): CommonRecyclerViewAdapter.AdapterCreator<TaskLostWonItem> {
            return LostWonCreator()
        }

        override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
            return TaskLostWonItemChecked(inflater.context, null).also {
                // Rows fill the list width and size their height to their content.
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    companion object {
        const val NOT_SELECTED_IDS = "NotSelectedIds"
        /**
         * Matches the literal key read in LostWonLookupModel.parseParams.
         */
        const val LOOKUP_ENTITY_CLASS = "lookupEntityClass"
    }
}
