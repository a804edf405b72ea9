/*
 * Lets the user pick one person from a given set of user IDs in a searchable lookup list, and
 * returns that choice to the calling screen. reload reads the user IDs, the left/right flag and
 * the crowned IDs from the screen params before the base reload runs. Tapping a row checks it and
 * at once clicks the done button, so one tap completes the choice. When the lookup finishes with a
 * change, the chosen ID and the side flag go back in a copy of the activity's intent.
 */
package com.talrivo.mobile.Fragments.Voyager

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.core.view.isVisible
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.DataModels.Lookups.VoyagerArenaUserLookupModel
import com.talrivo.mobile.Fragments.Lookup.LookupFragmentWithSearch
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.getDrawableCompat
import com.talrivo.mobile.databinding.ElementListClientBinding

class VoyagerArenaUserLookupFragment : LookupFragmentWithSearch<VoyagerArenaUserLookupModel>() {

    /**
     * Read from params in reload and sent back unchanged in the result under PARAM_IS_LEFT.
     */
    private var isLeft: Boolean = false

    /**
     * IDs whose rows show a crown icon; it is lateinit, so reload must run before any row binds,
     * or reading it throws.
     */
    private lateinit var idWithCrown: Set<String>

    override fun getTitleResource(): Int = R.string.lng_voyager_arena_search_user

    override fun getEmptyListDrawable(): Drawable? = context?.getDrawableCompat(R.drawable.icon_owner_emptyscreen_placeholder)

    override fun getEmptyListText(): String {
        val emptyListTextPlural = GetLang.strById(R.string.lng_empty_list_Sharing)
        return GetLang.strById(R.string.lng_empty_list, emptyListTextPlural)
    }

    override fun onIsItemChecked(item: CheckedItem<*>, isChecked: Boolean) {
        super.onIsItemChecked(item, isChecked)
        // Auto-confirms the selection, so there is no separate confirm step.
        doneButton.performClick()
    }

    override fun finishLookup(changed: Boolean) {
        // With no change, the base handling runs and no ID is returned.
        if (!changed) {
            super.finishLookup(changed)
            return
        }

        val dataModel = dataModel as VoyagerArenaUserLookupModel
        // Only the first chosen entry's ID is returned; first() throws on an empty map.
        val id = dataModel.chosenItemsMap.values.first().id

        (lifecycleActivity as BaseActivity).apply {
            // Copying the launching intent keeps its extras in the result next to the selected ID
            // and the side flag, returned with result code 1.
            val data = Intent(intent)
            data.putExtra(PARAM_SELECTED_ID, id)
            data.putExtra(PARAM_IS_LEFT, isLeft)
            finishWithResult(1, data)
        }
    }

    override fun reload(afterFirstInit: Boolean) {
        val lookupParams = params as LookupScreenParams
        // These unchecked casts need each key present with the expected type, or reload fails.
        val userIds = lookupParams.getValue(PARAM_USER_IDS) as Set<String>
        isLeft = lookupParams.getValue(PARAM_IS_LEFT) as Boolean
        idWithCrown = lookupParams.getValue(PARAM_IDS_WITH_CROWN) as Set<String>
        (dataModel as VoyagerArenaUserLookupModel).setUserIds(userIds)
        // The model gets its user IDs before the base reload loads the list.
        super.reload(afterFirstInit)
    }

    override fun getModelClass(): Class<VoyagerArenaUserLookupModel> = VoyagerArenaUserLookupModel::class.java

    override fun getCreator(): AdapterCreator = AdapterCreator()

    protected inner class AdapterCreator : CommonRecyclerViewAdapter.AdapterCreator<CheckedItem<*>>() {

        override fun bind(
            view: View,
            item: CheckedItem<*>,
            position: Int,
            viewType: Int
        ) {
            ElementListClientBinding.bind(view).run {
                entityPhoto.fill(item.entity)
                primaryInfoText.setText(item.value as CharSequence)
                // The crown shows only for IDs in the set passed in params.
                crownIcon.isVisible = idWithCrown.contains(item.id)
            }
            // A tap anywhere on the row checks the item, which in turn completes the lookup.
            view.setOnClickListener {
                onIsItemChecked(item, true)
            }
        }

        override fun getFilter(): Filter = getCommonFilter()

        override fun newInstance(): AdapterCreator = AdapterCreator()

        override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
            return inflater.inflate(R.layout.element_list_client, parent, false)
        }
    }

    /**
     * PARAM_USER_IDS, PARAM_IDS_WITH_CROWN and PARAM_IS_LEFT are read from the screen params;
     * PARAM_IS_LEFT and PARAM_SELECTED_ID are written into the result intent.
     */
    companion object {
        const val PARAM_USER_IDS = "userIds"
        const val PARAM_IDS_WITH_CROWN = "idsWithCrown"
        const val PARAM_IS_LEFT = "isLeft"
        const val PARAM_SELECTED_ID = "selectedId"
    }

}
