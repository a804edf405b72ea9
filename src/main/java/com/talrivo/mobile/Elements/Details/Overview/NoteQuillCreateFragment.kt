/*
 * Screen for writing a new note on top of NoteQuillFragment. isNew is always true, and the default
 * title inserts the singular note name into the create-new template. setMenuItems adds a Save
 * button that saves the content and closes the activity, then hides the button. The editor's
 * onChange callback then shows the button only while the HTML renders to non-blank text.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.os.Bundle
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang

/**
 * @brief Fragment for creating a new note
 */
class NoteQuillCreateFragment : NoteQuillFragment() {

    //------------------------------------------------------------------------------------------------------------------
    // lifecycle
    //------------------------------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        // For example, HTML holding only an empty paragraph renders to whitespace, trims to empty,
        // and hides Save. The change is posted to the button instead of applied directly inside
        // the callback.
        noteContent.onChange = { html ->
            val content = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            val emptyContent = content.trim().isEmpty()
            toolbarHelper?.saveButton?.let { btn ->
                btn.post { btn.isVisible = !emptyContent }
            }
        }
        noteContent.hideHeader()
    }

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_entity_plural_Note_one)
            .let { entity -> GetLang.strById(R.string.lng_create_new_entity, entity) }
    }

    override val isNew: Boolean get() {
        return true
    }

    /**
     * Discards unsaved changes in em, then returns false so the press is not reported as handled.
     */
    override fun onBackPressed(): Boolean {
        dataModel.em.refreshDirty()
        return false
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        toolbarHelper.addSaveButton {
            saveNoteContent()
            lifecycleActivity?.finish()
        }
        // Stays hidden until the editor reports non-empty content.
        toolbarHelper.saveButton?.isGone = true
    }

}
