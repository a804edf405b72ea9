/*
 * Checks FLS rules before the UI creates or edits a record, and shows CannotUpdateInfoDialog when
 * a rule refuses. Creation is tested by calling create on the entity repository, dropping the
 * result and catching CannotUpdateEntityException. Opportunities are tested once per pipeline
 * through getFLSAllowedPipelines, which takes its pipelines from the logged-in client's master
 * rights. Updates are tested through the validator in the global model's service container.
 */
package com.talrivo.mobile.Utils

import android.content.Context
import android.util.Log
import com.talrivo.libpipeliner.CannotUpdateEntityException
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.FormEditableEntity
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Pipeline
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog
import com.talrivo.mobile.Elements.Dialogs.ExceptionType

object EntityUtilsKt {
    // True for accounts, contacts, leads/opportunities and activities.
    @JvmStatic
    fun isLacota(entity: AbstractEntity?): Boolean =
        entity?.run {
            this is Account || this is Contact || this is LeadOpportunityBase || this is Activity
        } ?: false

    @JvmStatic
    fun isDeleted(entity: AbstractEntity?): Boolean =
        entity?.run { isDeleted } ?: false

    fun testFLSEntityCreate(cls: Class<out AbstractEntity>, activity: BaseActivity): Boolean {
        // Opportunities are created inside a pipeline stage, so they are probed per pipeline
        // rather than through createEntity.
        if (cls == Opportunity::class.java) {
            val flsAllowedPipelines = getFLSAllowedPipelines()
            val allowedPipelines = flsAllowedPipelines.first
            if (allowedPipelines.isEmpty()) {
                // If no pipeline is allowed and none raised an exception, the rights list was
                // empty. In that case false is returned without a dialog.
                val exception = flsAllowedPipelines.second.firstOrNull() ?: return false
                val dialog = CannotUpdateInfoDialog(activity, ExceptionType.Create(cls), exception)
                dialog.show();
                return false
            }
        } else {
            try {
                // The created entity is not kept; only whether createEntity throws
                // CannotUpdateEntityException matters.
                Initializer.getInstance()
                    .entityRepository
                    .createEntity(cls, false)
            } catch (e: CannotUpdateEntityException) {
                val dialog = CannotUpdateInfoDialog(activity, ExceptionType.Create(cls), e)
                dialog.show();
                return false
            }
        }
        return true
    }

    fun canUpdateFLSEntity(entity: DisplayableItem, context: Context?): Boolean {
        if (entity is AbstractEntity) {
            val model =
                Initializer.getInstance().globalModel
                    .serviceContainer
                    .validator
            try {
                // Entities that are not FormEditableEntity are only logged and still count as
                // updatable.
                if (entity is FormEditableEntity) {
                    model.checkFLSForEntity(entity)
                } else {
                    Log.d("EntityUtilsKt", "Wrong entity: ${entity.javaClass.simpleName}")
                }
                return true
            } catch (e: CannotUpdateEntityException) {
                // Without a BaseActivity no dialog is shown, but the refusal still returns false.
                if (context is BaseActivity) {
                    val dialog = CannotUpdateInfoDialog(context, ExceptionType.Update(entity.javaClass), e)
                    dialog.show()
                }
                return false
            }
        }
        // Items that are not AbstractEntity are never checked and always pass.
        return true
    }

    fun getAllowedPipelinesByRights(): Array<Pipeline> {
        val masterRights = Initializer.getInstance().globalModel
            .serviceContainer
            .loggedInClient
            .get(Client::class.java)
            .masterRights
        return masterRights.allowedPipelinesByRights
    }

    fun getFLSAllowedPipelines(): Pair<List<Pipeline>, List<CannotUpdateEntityException>> {
        val entityRepository = Initializer.getInstance().entityRepository

        val allowedPipelinesList = mutableListOf<Pipeline>()
        val exceptions = mutableListOf<CannotUpdateEntityException>()
        // Each pipeline lands in exactly one of the two lists. For example, three pipelines where
        // only the second is refused give two allowed pipelines and one exception, both lists in
        // rights order.
        getAllowedPipelinesByRights().forEach { pipeline ->
            try {
                // The probe creates an opportunity in the pipeline's first stage.
                val stepId = pipeline.stages.first().id.uuid
                entityRepository.createOpportunityInStage(stepId, false)
                allowedPipelinesList.add(pipeline)
            } catch (e: CannotUpdateEntityException) {
                exceptions.add(e)
            }
        }
        return Pair(allowedPipelinesList, exceptions)
    }
}
