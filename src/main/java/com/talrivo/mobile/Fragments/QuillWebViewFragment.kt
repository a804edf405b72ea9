/*
 * Hosts a Quill rich-text editor in a QuillWebView, taking the read-only flag and starting content
 * from the launching activity's intent. QuillManager loads the editor and reports edits through
 * onQuillChanged. That callback compares each edit with the original text and shows the toolbar
 * Done button only while they differ. Done finishes the activity with result code 1 and puts the
 * edited text under QUILL_RESULT. The close button finishes without a result.
 */
package com.talrivo.mobile.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talrivo.mobile.R
import com.talrivo.mobile.Activities.BaseLayoutActivity
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragmentNoModel
import com.talrivo.mobile.UI.QuillWebView.QuillManager
import com.talrivo.mobile.UI.QuillWebView.QuillManagerListener
import com.talrivo.mobile.UI.QuillWebView.QuillWebView
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang

class QuillWebViewFragment : BaseFragmentNoModel(), QuillManagerListener {
    override fun getTitle(): String =
        GetLang.strById(R.string.lng_custom_field_description)

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        super.setToolbarNavigationButton(toolbarHelper)
        // The close icon routes through onBackPressed, which finishes the host activity.
        toolbarHelper.setNavigationButton(R.drawable.icon_close_white) {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        quillManager.destroy()
        super.onDestroy()
    }

    private lateinit var doneButton: TextView

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        toolbarHelper.clearTextButtonsOnly()
        // The result extra is added only when modifiedContent is set, which happens only after an
        // edit that differed from the original.
        doneButton = toolbarHelper.addDoneButton {
            val data = Intent()
            modifiedContent?.let {
                data.putExtra(QUILL_RESULT, it)
            }
            (lifecycleActivity as? BaseLayoutActivity)?.finishWithResult(1, data)
        }!!
        // Done starts hidden, so it stays hidden until the text changes.
        setDoneButtonVisibility(false)
    }

    private val quillManager = QuillManager()
    private var isReadOnly = true
    private var modifiedContent: String? = null
    private lateinit var originalContent: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = QuillWebView(inflater.context)
        quillManager.attach(result)
        quillManager.listener = this
        // A missing extra defaults to read-only true and to empty content.
        isReadOnly = ScreenParams.extractValue(QUILL_IS_READONLY, lifecycleActivity?.intent) ?: true
        originalContent = ScreenParams.extractValue(QUILL_CONTENT, lifecycleActivity?.intent) ?: ""
        quillManager.initCookiesAndLoadIfNotAsync("rich_text", isReadOnly, originalContent, "")

        return result
    }

    override fun isSetToolbarTitleAfterModel(): Boolean {
        return true
    }

    private fun setDoneButtonVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the toolbar.
        doneButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onQuillLoaded(height: Int) {

    }

    override fun onBackPressed(): Boolean {
        lifecycleActivity?.finish()
        return super.onBackPressed()
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Activity results are handed to the manager, and its return value reports whether the
        // result was handled.
        return quillManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onQuillChanged(text: String, height: Int) {
        // For example, with original "abc", an edit reporting "abcd" stores "abcd" and shows Done;
        // a later "abc" hides it again.
        if (text != originalContent) {
            modifiedContent = text
            setDoneButtonVisibility(true)
        } else {
            setDoneButtonVisibility(false)
        }
    }

    override fun onQuillFocused(focused: Boolean, height: Int) {

    }

    companion object {
        /**
         * These intent extra keys are shared with callers that launch this screen and read its
         * result.
         */
        const val QUILL_RESULT = "QuillResult"
        const val QUILL_CONTENT = "QuillContent"
        const val QUILL_IS_READONLY = "QuillIsReadOnly"
    }
}
