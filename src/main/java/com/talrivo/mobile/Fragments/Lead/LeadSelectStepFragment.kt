package com.talrivo.mobile.Fragments.Lead

import android.os.Bundle

import com.talrivo.libpipeliner.CannotUpdateEntityException
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Step
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.StageItem
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase
import com.talrivo.mobile.DataModels.Lists.SelectLeadProcessModel
import com.talrivo.mobile.DataModels.Lists.SelectLeadStepModel
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog
import com.talrivo.mobile.Elements.Dialogs.ExceptionType
import com.talrivo.mobile.Fragments.BaseFragments.ListWithGroupFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger

/**
 * Lists the steps of one lead process and moves the lead being viewed to the step the user picks.
 * setPropertiesToModel gives the process id from the screen params to the model that supplies the
 * rows. Each row is shown by its ordered label, and the lead's current stage is disabled. A click
 * calls lead.move. On success the model is saved and the activity finishes. Otherwise the move
 * form opens for the chosen step.
 */
open class LeadSelectStepFragment : ListWithGroupFragment<SelectLeadStepModel>() {
    override fun getLayout(): Int = R.layout.element_singleline_list_item
    override fun getNameLayout(): Int = R.id.item_text
    override fun getPictureLayout(): Int = 0
    override fun getRequestToJump(): Int = BaseActivity.LEAD_MOVE_REQUEST
    override fun getGroupNameRes(): Int = R.string.lng_move_lead_step
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_move_lead_step_title)

    /**
     * Null when the model's entity is not a Lead, and then isDisabled disables nothing; the
     * creation subclass always returns null.
     */
    protected open val entityStageId: String?
        get() = (dataModel?.entityData as? Lead)?.let { it.stage.id.uuid }

    override fun getNameText(item: CheckedItem<*>): String {
        // The cast assumes every row is a StageItem; any other item type throws here.
        return (item as StageItem).valueWithOrder
    }

    override fun setPicture(item: CheckedItem<*>?, itemPhoto: AvatarPhoto) {
        // Steps are listed without pictures
    }

    override fun getCheckBoxId(): Int = 0

    override fun getIsCheckBoxVisible(): Boolean {
        return false
    }

    override fun getModelClass(): Class<SelectLeadStepModel> = SelectLeadStepModel::class.java

    /**
     * For example, for a lead in stage "s2", only the row with id s2 is disabled.
     */
    override fun isDisabled(item: CheckedItem<*>): Boolean {
        return entityStageId != null && item.id == entityStageId
    }

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)

        // params is dereferenced without a null check here, unlike in the process picker; a
        // missing or non-String value gives the model a null process id.
        val id = params.keyValueMap[SelectLeadProcessModel.LEAD_PROCESS_ID_PARAM]
        val leadProcessId = if (id is String) id else null
        dataModel.leadProcessId = leadProcessId
    }

    override fun itemClickHandler(clickedItem: CheckedItem<*>?, itemOffset: Int) {
        val step: Step? = clickedItem?.entity as? Step
        // Assumes the list model is also a DetailModelBase; otherwise the cast throws before any
        // check runs.
        val detailModel = dataModel as DetailModelBase
        val lead: Lead? = detailModel.entityData as? Lead

        if (clickedItem != null && step != null && lead != null) {
            // Picking the step the lead is already in does nothing, even if that row was not
            // disabled.
            if (lead.stage.id.uuid == step.id.uuid) return

            // A refused move shows an update dialog and returns without saving or navigating.
            val move = try {
                lead.move(step)
            } catch (e: CannotUpdateEntityException) {
                CannotUpdateInfoDialog(requireContext(), ExceptionType.Update(Lead::class.java), e).show()
                return
            }

            // move!! asserts that lead.move returned a result; a successful move is saved and the
            // host finishes with result code 1.
            if (move!!.success) {
                detailModel.save()
                (lifecycleActivity as? BaseActivity)?.finishWithResult(1)
            } else {
                // An unsuccessful move opens the move form screen for the target step's uuid,
                // using this screen's request code.
                showEditForm(nextScreenId, requestToJump, step.id.uuid)
            }
            return
        }

        // Reached when the row, its Step entity or the Lead is missing.
        Logger.logDebug(context, "LeadSelectStepFragment: unsufficient data.")
    }

    protected val nextScreenId: WindowManager.ScreenType
        get() = WindowManager.ScreenType.LEAD_MOVE_FORM

    protected fun showEditForm(screen: WindowManager.Screen, requestID: Int, salesStepId: String?) {
        WindowHelper.openCustomEntityEdit(requireContext(), screen, getScreenParams(screen, salesStepId), requestID)
    }

    protected fun getScreenParams(screen: WindowManager.Screen, salesStepId: String?): ScreenParams {
        val detailModel = dataModel as DetailModelBase
        // The params combine the target screen, the lead's entity id and class, and the chosen
        // step id.
        return ScreenParams(screen, detailModel.entityId, detailModel.curEntity(), salesStepId)
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        toolbarHelper.addCloseButton()
    }
}
