/*
 * Builds a form for attaching files to an entity and submits the files against the first selected
 * entity. constructFormInternal creates the file list model from Settings, and addElementsToList
 * adds an entity list and a file list, each followed by a separator, and then wires the model's
 * callbacks. The entity list's count callback and the model's validation callback both feed
 * globalValidationClosure, which reports through isValid. submitForm renames the files and hands
 * them to DocumentHandler. When its progress ends, the activity finishes, and if the form had no
 * entityData the created entity's detail screen is opened first.
 */
package com.talrivo.mobile.Fragments.Lookup.DocAttachments

import android.content.Intent
import com.talrivo.libpipeliner.entity.PermissionEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.DataModels.DocAttachments.AttachDocumentInfoListVModel
import com.talrivo.mobile.Elements.DocAttachments.AttachDocumentInfoListElement
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureElementFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData
import com.talrivo.mobile.Elements.Forms.Strategies.VModelStrategy
import com.talrivo.mobile.Elements.Lists.ADLIDataStrategy
import com.talrivo.mobile.Elements.Lists.ADLIListElement
import com.talrivo.mobile.Fragments.Documents.DocumentHandler
import com.talrivo.mobile.Fragments.EditForm.FormFragment
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomFormParserBase
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormParseHelperStatic
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormEntity
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.LinkedEntityInfo
import com.talrivo.mobile.Utils.Logger

class AttachDocumentParser(activity: BaseActivity, private val settings: Settings,
                           val isValid: (Boolean) -> Unit,
                           val progress: (Boolean) -> Unit) : CustomFormParserBase(activity) {
    /**
     * Created in constructFormInternal; deleteFiles, submitForm and setListeners all read it, so
     * calling them earlier throws on lateinit access.
     */
    private lateinit var listModel: AttachDocumentInfoListVModel
    /**
     * Number of selected entities, as last reported by the ADLI strategy callback.
     */
    private var itemsCount = 0
    /**
     * Last validity value reported by the model's validationClosure.
     */
    private var filesSet = false

    fun deleteFiles() {
        listModel.dispose()
    }

    fun submitForm(action: FormFragment.Completion<Boolean>) {
        Logger.clsLog("MultiAttachments: submitting form")
        // Looks up the entity list by the custom name set in addElementsToList; the cast throws if
        // that element carries another strategy.
        val adli = getFieldElement("SELECTED_ITEMS").dataStrategy as ADLIDataStrategy
        // Only the first selected item counts; a missing item or a non-PermissionEntity gives null
        // and the submit fails.
        val entity = adli.items.firstOrNull()?.entity as? PermissionEntity
        entity ?: run {
            Logger.clsLog("MultiAttachments: entity is null")
            action.completed(false)
            return
        }
        // The items returned from renameFiles are what gets attached; an empty result stops the
        // submit.
        val items = listModel.renameFiles()

        if (items.isEmpty()) {
            Logger.clsLog("MultiAttachments: no files")
            action.completed(false)
            return
        }
        // Captured now so the listener, which runs later, chooses its finish path from the state
        // at submit time.
        val hasEntityData = this.entityData != null
        Logger.clsLog("MultiAttachments: entity exists: $hasEntityData")
        val activity = context as BaseActivity
        val documentHandler = DocumentHandler(activity, entity, settings.withFlush)

        // OnProgressStarted does nothing; all finishing happens in OnProgressEnded.
        documentHandler.handleDocumentActivityResult(items, object : DocumentHandler.ShowProgressListener {
            override fun OnProgressStarted() {
            }

            override fun OnProgressEnded() {
                val activity = documentHandler.activity
                // With entityData the form was opened for an existing entity, so the activity just
                // finishes with result 1.
                if (hasEntityData)
                    activity.finishWithResult(1)
                else {
                    Logger.clsLog("MultiAttachments: opening detail")
                    // Open Detail
                    val createdEntity = documentHandler.permissionEntity
                    // The detail screen opens with the documents action preselected; the !! below
                    // throws if no screen is found for the entity.
                    val entityInfo = WindowHelper.getDetailScreenForEntity(createdEntity)
                    val param = WindowHelper.getDetailScreenParams(createdEntity)
                    param.clickedItem = FeedPreviewViewHolder.Action.OpenDocuments
                    WindowHelper.openEntityDetail(activity, entityInfo!!, entityInfo.id, param)

                    val i = Intent()
                    i.putExtra("CREATED_ENTITY", createdEntity.javaClass as java.io.Serializable)
                    activity.finishWithResult(1, i)
                }
            }
        })
        // Completion is reported as false straight away, before the handler's listener runs.
        action.completed(false)
    }

    private fun globalValidationClosure() {
        // True only when at least one entity is selected and the model reports its files as set;
        // for example, 2 items with filesSet false gives false.
        isValid(itemsCount != 0 && filesSet)
    }

    override fun constructFormInternal(): Boolean {
        Logger.clsLog("MultiAttachments: generating listModel")
        // Set before the base construction runs, so anything it triggers that reads listModel
        // finds it initialised.
        listModel = AttachDocumentInfoListVModel(settings.type, settings.fileUris)
        return super.constructFormInternal()
    }

    private fun setListeners() {
        // Stores the model's file validity, then re-evaluates the overall validity.
        listModel.validationClosure = { filesSet = it;globalValidationClosure() }
        listModel.progressClosure = progress
    }

    override fun addElementsToList() {
        Logger.clsLog("MultiAttachments: generating elements")
        // When entityData exists, its linked entity is pre-added to the list and the list is made
        // read-only.
        val embeddedActivity = if (this.entityData != null)
            ActivityLinkedItem(LinkedEntityInfo.getLinkedEntityInfo(null, this.entityData))
        else
            null

        val adliData = FormFieldData()
        adliData.hardcodedCustomName = "SELECTED_ITEMS"
        adliData.isEditable = embeddedActivity == null

        // The callback receives the new item count and re-evaluates validity.
        val adliStrategy = ADLIDataStrategy(context) {
            itemsCount = it
            globalValidationClosure()
        }
        embeddedActivity?.let { adliStrategy.addDetectedEntity(it) }
        adliData.dataStrategy = adliStrategy
        adliData.label = GetLang.strById(R.string.lng_picker_attach_doc_selected_items)

        setAdditionalProperties(adliData)

        elementList.add(FormEntity(ADLIListElement::class.java, adliData.dataStrategy))
        elementList.add(FormParseHelperStatic.createSeparator(context))

        val attachmentsData = FormFieldData()
        attachmentsData.isRequired = true
        attachmentsData.isEditable = true
        attachmentsData.hardcodedCustomName = "ATTACHMENTS"
        attachmentsData.dataStrategy = VModelStrategy(listModel)
        // Both fill closures are no-ops, so nothing is filled into or read from the element
        // through this strategy.
        attachmentsData.dataStrategy.valueStrategy = ClosureElementFillStrategy({ _: AttachDocumentInfoListElement? -> }, { _: AttachDocumentInfoListElement? -> })

        setAdditionalProperties(attachmentsData)

        val element = FormEntity(AttachDocumentInfoListElement::class.java, attachmentsData.dataStrategy)
        elementList.add(element)
        elementList.add(FormParseHelperStatic.createSeparator(context))

        // Called last, so the model reports validity and progress only once both elements exist.
        setListeners()
    }
}
