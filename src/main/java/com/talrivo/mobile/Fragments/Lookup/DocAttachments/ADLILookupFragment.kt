/*
 * Runs a single-choice lookup that lets the user pick one record to attach a document to, with a
 * drop-down that switches between record kinds. The drop-down entries come from the logged-in
 * client's permissions. Choosing an entry stores its kind in curClass, pushes that kind into the
 * AttachDocumentLookupModel before each load, and reloads the list. Checking any item ends the
 * lookup at once, and finishLookup packs the chosen entities into the result intent under IDS for
 * the hosting BaseActivity.
 */
package com.talrivo.mobile.Fragments.Lookup.DocAttachments

import android.content.Intent
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ClassItem
import com.talrivo.mobile.Adapters.Items.ClassItem.EntityClasses
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Lookups.AttachDocumentLookupModel
import com.talrivo.mobile.Elements.Details.Overview.Header.DisplayableItems
import com.talrivo.mobile.Fragments.Lookup.CommonLookupFragment
import com.talrivo.mobile.R

import java.io.Serializable

class ADLILookupFragment : CommonLookupFragment<AttachDocumentLookupModel>() {
    override fun getTitleResource() = R.string.lng_picker_attach_doc_selected_items
    /**
     * Current record kind, which drives the entity class, the empty-list icon and text, and the
     * relation set on the model before loading; it stays on accounts until a drop-down entry is
     * chosen.
     */
    private var curClass: EntityClasses = EntityClasses.AccountEntity
    override fun getCurEntityClass() = curClass.curClass

    override fun getEmptyListDrawable(): Drawable? = ContextCompat.getDrawable(requireContext(), curClass.classEmptyIconResource)
    override fun getEmptyListText() = curClass.classEmptyText

    /**
     * Refreshes the empty-state icon and text from curClass before the base class toggles them, so
     * they match the kind just selected.
     */
    override fun setEmptyListVisible(visible: Boolean) {
        setupEmptyElements()

        super.setEmptyListVisible(visible)
    }

    override fun onIsItemChecked(item: CheckedItem<*>, isChecked: Boolean) {
        super.onIsItemChecked(item, isChecked)

        // With onlyOneCanBeSelected true, the first check is the final choice, so the lookup
        // closes at once with changed set; unchecking does nothing more here.
        if (isChecked) {
            finishLookup(true)
        }
    }

    /**
     * Old rows are cleared so items of the previous kind do not linger, and the model is told the
     * current kind before the base loading step runs.
     */
    override fun beforeAsyncLoading() {
        (recyclerView.adapter as CommonRecyclerViewAdapter<*>?)?.setItems(null, true)
        (dataModel as AttachDocumentLookupModel).setRelationEntity(curClass.curClass)
        super.beforeAsyncLoading()
    }

    override fun onDropDownItemSelected(item: CheckedItem<*>, position: Int) {
        // The cast expects every drop-down entry to be a ClassItem, which holds for the list built
        // by getDropDownItems.
        curClass = (item as ClassItem).entityClassEnum
        setFAButtonsVisibility()

        reload(true)
    }

    override fun init() {
        super.init()
        setupDoneButton()
    }

    override fun getModelClass() = AttachDocumentLookupModel::class.java

    override fun isAddNewButtonVisible() = false
    override fun showDropDown() = true
    /**
     * Entries keep a fixed order of contacts, accounts, leads, opportunities, then activities. The
     * activity permission adds two entries, tasks and appointments, and a client with none of
     * these permissions gets an empty list.
     */
    override fun getDropDownItems(): List<CheckedItem<*>> {
        val item = Initializer.getInstance().globalModel.currentLoggedClientItem
        val dropDownItems = mutableListOf<CheckedItem<*>>()

        if (item.isAllowedContacts) {
            dropDownItems.add(ClassItem(EntityClasses.ContactEntity, false, false, null))
        }
        if (item.isAllowedAccounts) {
            dropDownItems.add(ClassItem(EntityClasses.AccountEntity, true, false, null))
        }
        if (item.isAllowedLeads) {
            dropDownItems.add(ClassItem(EntityClasses.LeadEntity, false, false, null))
        }
        if (item.isAllowedOpptys) {
            dropDownItems.add(ClassItem(EntityClasses.OpptyEntity, false, false, null))
        }
        if (item.isAllowedActivity) {
            dropDownItems.add(ClassItem(EntityClasses.TaskEntity, false, false, null))
            dropDownItems.add(ClassItem(EntityClasses.AppointmentEntity, false, false, null))
        }

        return dropDownItems
    }

    override fun finishLookup(changed: Boolean) {
        val activity = lifecycleActivity as BaseActivity?
        val ids = (dataModel as AttachDocumentLookupModel).chosenItemsMap.values.map { it.entity }

        val intent = Intent()

        // With nothing chosen, the intent carries no IDS extra. Otherwise the first entity and the
        // whole list go in; for example, one chosen account gives DisplayableItems(thatAccount,
        // [thatAccount]).
        if (ids.isNotEmpty()) {
            val item = ids.first() as DisplayableItem

            intent.putExtra(IDS, DisplayableItems(item, ids) as Serializable)
        }

        // The result code is 1 when the choice changed and 0 otherwise; if the fragment has no
        // activity, no result is delivered.
        activity?.finishWithResult(if (changed) 1 else 0, intent)
    }

    override fun onlyOneCanBeSelected() = true
    override fun isDoneButtonVisible() = false
}
