/*
 * Step picker for the creation flow. Picking a step does not move an existing lead: it creates a
 * new lead in that stage, links it to the contact or account the screen was opened for, records it
 * as last opened and opens its editor. entityStageId is null here, so no row is ever disabled.
 * Once the activity is created, the first row is clicked automatically, so the user normally goes
 * straight to the editor.
 */
package com.talrivo.mobile.Fragments.Lead

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.talrivo.libpipeliner.CannotUpdateEntityException
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Relations.AccountInOpptyRelationSaveModel
import com.talrivo.mobile.DataModels.Relations.ContactInOpptyRelationSaveModel
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog
import com.talrivo.mobile.Elements.Dialogs.ExceptionType
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.LastOpenedInfo

open class LeadCreateSelectStepFragment : LeadSelectStepFragment() {
    override fun getGroupNameRes(): Int = R.string.lng_create_lead_step
    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_create_lead_step_title)
    override fun getRequestToJump(): Int = BaseActivity.LEAD_CREATE_REQUEST
    override val entityStageId: String?
        get() = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assumes items has at least one entry and that the first one is a CheckedItem; an empty
        // list throws here.
        itemClickHandler(items[0] as CheckedItem<*>, 0)
    }

    override fun itemClickHandler(clickedItem: CheckedItem<*>?, itemOffset: Int) {
        // If creation is refused, a dialog explains why and the method returns without linking,
        // recording or opening anything.
        val newCreatedLead = try {
            WindowHelper.getNewCreatedLeadInStage(clickedItem!!.id)
        } catch (e: CannotUpdateEntityException) {
            CannotUpdateInfoDialog(requireContext(), ExceptionType.Create(Lead::class.java), e).show()
            return
        }

        // Only a Contact or an Account source gets a relation to the new lead; any other entity
        // leaves it unlinked.
        if (model.entityData is Contact) {
            ContactInOpptyRelationSaveModel(context).createNewContactInOpptyRelation(model.entityData as Contact, newCreatedLead as LeadOpportunityBase)
        } else if (model.entityData is Account) {
            AccountInOpptyRelationSaveModel(context).createNewAccountInOpptyRelation(model.entityData as Account, newCreatedLead as LeadOpportunityBase)
        }
        Log.v("LeadCreateSelectStepFr", "setLastOpenedId " + newCreatedLead.id.uuid)
        // The row offset is stored as a string next to the new lead's uuid; for example, the first
        // row, clicked automatically at offset 0, records "0".
        WindowManager.setLastOpenedInfo(LastOpenedInfo(newCreatedLead.id.uuid, itemOffset.toString(), "Opportunity"))
        WindowHelper.openEntityEdit(requireContext(), newCreatedLead as AbstractEntity, requestToJump, true)
    }

    /**
     * Same copy as in the process picker, but here data may be null, and a null intent skips the
     * copy entirely.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        data?.extras?.let {
            if (it.containsKey("LAST_OPENED_INFO")) {
                val lastOpenedInfo = it.getStringArray("LAST_OPENED_INFO")
                requireActivity().intent.putExtra("LAST_OPENED_INFO", lastOpenedInfo)
            }
        }
        return super.onResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        (lifecycleActivity as? BaseActivity)?.finishWithResult(Activity.RESULT_CANCELED)
        return true
    }
}
