/*
 * Lists lead processes under one group heading, with no pictures and no checkboxes. The screen
 * params are read once in setPropertiesToModel. The current process id there decides which row
 * gets the "actual" label, and the whole key/value map is kept. A click opens the step chooser for
 * the clicked process and passes it the model's entity id and class along with that map.
 * Subclasses change the target screen through nextScreenId.
 */
package com.talrivo.mobile.Fragments.Lead

import android.os.Bundle

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Lists.SelectLeadProcessModel
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.Fragments.BaseFragments.ListWithGroupFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang

open class LeadSelectProcessFragment : ListWithGroupFragment<SelectLeadProcessModel>() {
    override fun getLayout(): Int = R.layout.photo_list_item_checked_or_labeled
    override fun getNameLayout(): Int = R.id.itemName
    override fun getPictureLayout(): Int = R.id.itemPhoto
    override fun getRequestToJump(): Int = BaseActivity.SELECT_LEAD_STEP_REQUEST
    override fun getGroupNameRes(): Int = R.string.lng_move_opportunity_pipeline
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_change_lead_process_title)
    override fun getCheckBoxId(): Int = 0

    /**
     * For example, if the params named process "p1", the row with id p1 shows its value formatted
     * into lng_move_actual, and every other row shows its plain value.
     */
    override fun getNameText(item: CheckedItem<*>): String {
        return if (item.id == leadProcessId) {
            String.format(GetLang.strById(R.string.lng_move_actual), item.value)
        } else item.value
    }

    override fun setPicture(item: CheckedItem<*>, itemPhoto: AvatarPhoto) {
        // Processes are listed without pictures
    }

    override fun getIsCheckBoxVisible(): Boolean {
        return false
    }

    override fun showPictureLayout(): Boolean {
        return false
    }

    override fun getModelClass(): Class<SelectLeadProcessModel> = SelectLeadProcessModel::class.java
    
    private var leadProcessId: String? = null
    private var customParams: Map<String, Any?> = HashMap()

    /**
     * If params is null, both fields keep their defaults: a null id, so no row is marked, and an
     * empty map that is forwarded on click.
     */
    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)

        params?.let {
            val id = it.keyValueMap[SelectLeadProcessModel.LEAD_PROCESS_ID_PARAM]
            // A value under the key that is not a String is treated as no current process.
            leadProcessId = if (id is String) id else null
            customParams = it.keyValueMap
        }

    }

    override fun itemClickHandler(clickedItem: CheckedItem<*>, itemOffset: Int) {
        WindowHelper.openLeadStepChooser(requireContext(), clickedItem.id, requestToJump, nextScreenId, sourceId, entityClass, customParams)
    }

    /**
     * Open so that the creation flow can send clicks to its own step screen instead.
     */
    protected open val nextScreenId: WindowManager.ScreenType
        get() = WindowManager.ScreenType.SELECT_LEAD_STEPS

    private val sourceId: String?
        get() = model.entityId
    private val entityClass: Class<*>?
        get() = model.curEntity()

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        toolbarHelper.addCloseButton()
    }
}
