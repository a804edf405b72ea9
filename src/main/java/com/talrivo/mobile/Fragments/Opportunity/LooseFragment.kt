/*
 * Close form for a lead or an opportunity. Saving validates the parsed form, then either loses the
 * opportunity (optionally posting a team message) or archives the lead. Only after that does it
 * save the data model and finish. One lazily created PostMessageHandler is shared by saving, back
 * handling and cleanup.
 */
package com.talrivo.mobile.Fragments.Opportunity

import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.mobile.Activities.EntityDetailActivity
import com.talrivo.mobile.DataModels.EntityDetail.LostWonDetailModel
import com.talrivo.mobile.Fragments.Lead.LeadOpptySpecialHandleFragment

open class LooseFragment<T : LostWonDetailModel> : LeadOpptySpecialHandleFragment<T>() {
    /**
     * True only when the data model type is exactly the Lead class.
     */
    private val isLead: Boolean get() = dataModel.type == Lead::class.java
    override fun geScreenToOpen(): Class<EntityDetailActivity> = EntityDetailActivity::class.java
    /**
     * Cancels any message being created before leaving the screen.
     */
    override fun onBackPressed(): Boolean {
            getMessagePostHandler().cancelCreation()
        return super.onBackPressed()
    }
    /**
     * Creates the handler on first use, with 3 for a lead and 2 otherwise, and returns the same
     * instance after that.
     */
    private fun getMessagePostHandler(): PostMessageHandler {
        if (messagePostHandler == null) {
            messagePostHandler = PostMessageHandler(if (isLead) 3 else 2)
        }
        return messagePostHandler!!
    }
    private var messagePostHandler: PostMessageHandler? = null
    override fun saveButtonClickHandler() {
        // An invalid form returns here with nothing changed.
        if(!parser.validateForm()) {
            return
        }

        val entityData = dataModel.entityData
        val opportunity = entityData as? Opportunity
        if(opportunity != null){
            val reason: String = opportunity.getReasonOfCloseDescription()
            // The team message is passed only when the handler says to post. Either call returns a
            // result, and a failed result aborts the whole save.
            val result = if(getMessagePostHandler().shouldPost()) {
                opportunity.lose(reason, true, getMessagePostHandler().getMessage())
            } else {
                opportunity.lose(reason)
            }
            if(!result.success) return
        }else {
            // If the data is neither an Opportunity nor a Lead, return without saving.
            val lead = dataModel.entityData as? Lead ?: return
            lead.archive()
        }
        // The message is discarded first, then the model is saved, then the screen closes.
        getMessagePostHandler().destroyMessage()
        dataModel.save()
        finishWithChangeAndClean()
    }

    override fun doAfterRendering() {
        // After rendering, fires the value-change hook of the post-to-team checkbox once, if the
        // parser has that field.
        parser.getFieldElement("post_message_to_team_checkbox")?.dataStrategy?.valueStrategy?.onElementValueChange()
        super.doAfterRendering()
    }
}
