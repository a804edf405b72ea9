/*
 * Hosts the form for attaching documents and hands parsing, adding and cleanup to an
 * AttachDocumentParser. Before the base class is created, onCreate reads the flush flag, the
 * attachment action and the file paths from the launching intent into Settings. The parser is
 * built lazily from those settings on first use. It receives callbacks to enable the toolbar Add
 * button and to show a progress layer, while cancel and submit simply delegate to it.
 */
package com.talrivo.mobile.Fragments.Lookup.DocAttachments

import android.os.Bundle

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.DataModels.AttachDocumentModel
import com.talrivo.mobile.Fragments.Documents.DocumentManager
import com.talrivo.mobile.Fragments.EditForm.EditFragmentBase
import com.talrivo.mobile.Fragments.EditForm.FormFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang

class AttachDocumentLookupFragment : EditFragmentBase<AttachDocumentModel>() {
    /**
     * Lazy, so it is created only after onCreate has filled settings; touching it earlier would
     * hit the uninitialised lateinit.
     */
    private val thisParser by lazy {
        val activity = requireActivity() as BaseActivity

        AttachDocumentParser(activity, settings, ::updateAddButton, ::showProgressLayer)
    }
    private lateinit var settings: Settings

    override fun getParserInstance() = thisParser

    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = lifecycleActivity?.intent

        // Missing extras fall back to no flush, action None and an empty path list.
        val withFlush = LookupScreenParams.extractValue(WITH_FLUSH, intent) as Boolean? ?: false
        val type = LookupScreenParams.extractValue(ATTACHMENT_TYPE, intent) as DocumentManager.Action? ?: DocumentManager.Action.None
        val paths = LookupScreenParams.extractValue(FILE_PATHS, intent) as List<String>? ?: emptyList()

        settings = Settings(withFlush, type, paths)

        super.onCreate(savedInstanceState)
    }

    private fun updateAddButton(enable: Boolean) {
        toolbarHelper?.saveButton?.run {
            isEnabled = enable
            // A disabled button is also dimmed to half opacity.
            alpha = if (enable) 1f else 0.5f
        }
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        toolbarHelper.clearMenuItemsOnly()
        toolbarHelper.clearTextButtonsOnly()
        toolbarHelper.addBackCloseButton()

        super.setMenuItems(toolbarHelper)

        toolbarHelper.saveButton?.run {
            text = GetLang.strById(R.string.lng_Add)
        }

        // Add starts disabled, and the parser enables it later through updateAddButton.
        updateAddButton(false)
    }

    override fun getTitleString(): String = GetLang.strById(R.string.lng_picker_attach_doc_title)

    override fun cancel() {
        thisParser.deleteFiles()
    }
    override fun submitForm(action: FormFragment.Completion<Boolean>) {
        thisParser.submitForm(action)
    }

    override fun getModelClass() = AttachDocumentModel::class.java

    companion object {
        const val WITH_FLUSH = "WITH_FLUSH"
        const val ATTACHMENT_TYPE = "ATTACHMENT_TYPE"
        const val FILE_PATHS = "FILE_PATHS"
        const val CREATED_ENTITY = "CREATED_ENTITY"
    }
}
