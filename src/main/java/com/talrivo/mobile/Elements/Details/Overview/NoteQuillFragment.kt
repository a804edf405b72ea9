/*
 * Shows one note's editable content in a full-screen NoteContentOverviewElement and writes edits
 * back to the note entity when the user goes back. onCreateView builds the element. setupView
 * attaches a NoteItemOverviewStrategy to it, loads the strategy's data and binds it. Activity
 * results are passed to the element. On back, saveNoteContent either stores the HTML content or
 * marks the note deleted when no visible text is left, then logs a create or update event and
 * flushes the entity manager.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import com.talrivo.libpipeliner.CannotDeleteEntityException
import com.talrivo.libpipeliner.entity.Note
import com.talrivo.mobile.DataModels.EntityDetail.NoteDetailModel
import com.talrivo.mobile.Elements.Details.Overview.Strategies.NoteItemOverviewStrategy
import com.talrivo.mobile.Fragments.BaseFragments.CommonLayoutFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger

open class NoteQuillFragment : CommonLayoutFragment<NoteDetailModel>() {

    protected lateinit var noteContent: NoteContentOverviewElement

    override fun getModelClass(): Class<NoteDetailModel> = detailModelClassByEntity

    override fun onResume() {
        super.onResume()

        Analytics.instance?.logChangeView(AnalyticsProperties.Screen.NoteDetail)
    }

    override fun getDefaultTitle() = GetLang.strById(R.string.lng_entity_plural_Note_one)

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        toolbarHelper.addBackCloseButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The lateinit field is set only here, so onResult, setupView and saveNoteContent depend
        // on onCreateView having run first.
        noteContent = NoteContentOverviewElement(inflater.context, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        return noteContent
    }

    /**
     * The element decides whether it handled the result, and its answer is returned unchanged.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return noteContent.onActivityResult_2(requestCode, resultCode, data)
    }


    override fun setupView(view: View) {
        super.setupView(view)
        noteContent.run {
            val strategy = NoteItemOverviewStrategy(this@NoteQuillFragment.context, dataModel)
            setOverviewDataStrategy(strategy)
            loadStrategyData()
            bind()
        }
    }

    /**
     * Saving happens before leaving, and false is returned in every case once the save step ends.
     */
    override fun onBackPressed(): Boolean {
        saveNoteContent()
        return false
    }

    /**
     * A subclass that returns true makes saving run even with unchanged content and logs a create
     * instead of an update.
     */
    open val isNew: Boolean
        get() = false

    protected fun saveNoteContent() {
        if (noteContent == null) {
            return
        }
        val note = dataModel
        if (noteContent.isStrategyEditable && (noteContent.isChanged || isNew)) {
            // The HTML is reduced to plain text and trimmed of characters at or below space, so
            // content such as "<p> </p>" becomes "" and the note is deleted instead of saved.
            val noteText = HtmlCompat.fromHtml(noteContent.content, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim { it <= ' ' }
            if (noteText.isNullOrEmpty()) {
                try {
                    note.setIsDeleted()
                } catch (e: CannotDeleteEntityException) {
                    Logger.log(context, Exception("NoteOverview.onBackPressed: can not delete entity because of related entities???"))
                    // If the note cannot be deleted, the method returns before logging or
                    // flushing, so nothing is persisted.
                    return
                }
            } else {
                note.setContent(noteContent.content)
            }
            if (isNew) {
                Analytics.instance?.logCreate(Note::class.java, AnalyticsProperties.Source.None)
            } else {
                Analytics.instance?.logUpdate(Note::class.java)
            }
            // Both the content change and the deletion flag are written only by this flush.
            note.em.flush()
        }
    }
}
