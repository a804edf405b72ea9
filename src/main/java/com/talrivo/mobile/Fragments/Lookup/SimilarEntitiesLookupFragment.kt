/*
 * Lists accounts or contacts that look like a record being created and lets the user pick one of
 * them instead. The model's current entity class decides both the adapter and the plural name used
 * in the title and the empty text. The name to match comes from the screen params. Tapping an item
 * asks for confirmation and, on yes, finishes the activity with that item's UUID under ENTITY_ID;
 * the screen shows no checkboxes and no add or done buttons.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter
import com.talrivo.mobile.DataModels.Lookups.SimilarEntitiesLookupModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang

class SimilarEntitiesLookupFragment : LacoLookupFragment<SimilarEntitiesLookupModel>() {
    /**
     * Maps the entity class to its profile type's plural label, using Unknown for anything other
     * than Account or Contact, and returns an empty string when there is no model or entity.
     */
    private fun getEntityNamePlural(): String {
        val curEntity = dataModel?.curEntity()

        return curEntity?.let {
            GetLang.getProfileEntityTypePlural(when (it) {
                Account::class.java -> ProfileEntityType.Account
                Contact::class.java -> ProfileEntityType.Contact
                else -> ProfileEntityType.Unknown
            })
        } ?: ""
    }

    override fun getAdapterInternal(): LacoLookupRecyclerViewAdapter<out DisplayableItem> =
            creator.let { creator ->
                val curEntity = dataModel.curEntity()

                // Only Account and Contact have adapters; any other class throws, and aeItems is
                // cast to the list type that matches the class.
                when (curEntity) {
                    Account::class.java -> AccountsLookupAdapter(context!!, creator!!, aeItems as List<Account>)
                    Contact::class.java -> ContactsLookupAdapter(context!!, creator!!, aeItems as List<Contact>)

                    else -> throw RuntimeException("Unknown item ${curEntityClass}")
                }
            }

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)

        // The cast needs a non-null String under the name key of the lookup params.
        dataModel.formattedName = (params as LookupScreenParams).getValue("name") as String
    }

    override fun onItemClick(itemData: DisplayableItem) {
        val curEntity = dataModel.curEntity()
        val entityNamePlural = GetLang.getProfileEntityTypePlural(when (curEntity) {
            Account::class.java -> ProfileEntityType.Account
            Contact::class.java -> ProfileEntityType.Contact
            else -> ProfileEntityType.Unknown
        })

        // The dialog cannot be cancelled, so the user must answer: No only closes it, and Yes
        // returns result code 1 with the UUID.
        AlertDialog.Builder(lifecycleActivity!!)
                .setTitle(GetLang.strById(R.string.lng_found_similar_entities_title, entityNamePlural))
                .setMessage(GetLang.strById(R.string.lng_found_similar_entities_cancel_creation))
                .setCancelable(false)
                .setNegativeButton(R.string.lng_no, null)
                .setPositiveButton(R.string.lng_yes) { _, _ ->
                    val activity = lifecycleActivity as BaseActivity
                    val result = Intent().apply {
                        putExtra(ENTITY_ID, itemData.id.uuid)
                    }

                    activity.finishWithResult(1, result)
                }.create().show()
    }

    override fun getEmptyListText(): String {
        // The plural label is substituted into the empty-list template.
        return String.format(GetLang.strById(R.string.lng_empty_list), getEntityNamePlural())
    }

    override fun getTitle() = GetLang.strById(R.string.lng_found_similar_entities_title, getEntityNamePlural())

    override fun getModelClass() = SimilarEntitiesLookupModel::class.java

    override fun hideToolbar() = true
    override fun onLongItemClick(itemData: DisplayableItem) = true
    override fun isAddNewButtonVisible() = false
    override fun isDoneButtonVisible() = false
    override fun isSetToolbarTitleAfterModel() = true
    override fun showCheckBox() = false
    override fun onlyOneCanBeSelected() = true

    companion object {
        const val ENTITY_ID = "ENTITY_ID"
    }
}
