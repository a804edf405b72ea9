/*
 * Displays a text area's value either in the plain edit text or, in rich-text mode with a
 * non-empty value, in a Quill web view above a small invisible edit-text strip. The element starts
 * out loading, which disables the input layout and blocks the base enabling. isRichText switches
 * the edit text between typing and tap-to-open-editor. Taps open a separate Quill edit screen
 * through WindowManager, and its result comes back through onActivityResult_2 into setText.
 */
package com.talrivo.mobile.Elements.Forms.Inputs

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.RichTextAreaFillStrategy
import com.talrivo.mobile.Elements.Forms.TextArea
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.QuillWebView.QuillManager
import com.talrivo.mobile.UI.QuillWebView.QuillWebView
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.Utility

class RichTextFormArea(
    context: Context,
    attrs: AttributeSet?,
) : TextArea(context, attrs), RichTextFormElement {

    private var isLoading: Boolean = true
    private var isRichText: Boolean = false
    private lateinit var quillManager: QuillManager
    private lateinit var quillWebView: QuillWebView
    private lateinit var progressBar: ProgressBar
    private lateinit var inputLayout: LinearLayout

    override fun initializeElements() {
        super.initializeElements()

        // Reset on every initialization, so the element starts as loading plain text until the
        // caller flips these flags.
        isLoading = true
        isRichText = false
        quillManager = QuillManager()
        quillWebView = findViewById(R.id.quill_web_view)
        progressBar = findViewById(R.id.progress_bar)
        inputLayout = findViewById(R.id.input_layout)

        // Tapping the rendered web view opens the same editor as tapping the edit text in rich
        // mode.
        quillWebView.setOnClickListener { editContent() }
        quillManager.attach(quillWebView)
        updateLoading(true)
    }

    override fun updateLoading(state: Boolean) {
        isLoading = state
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        inputLayout.isEnabled = !isLoading
    }

    /**
     * While loading, the base enabling is skipped so it cannot re-enable the input that
     * updateLoading disabled.
     */
    override fun setupEnabled() {
        if (!isLoading) super.setupEnabled()
    }

    override fun getTextValue(): String? = super.getTextValue()

    /**
     * The fill strategy is released only when it is a RichTextAreaFillStrategy, and the Quill
     * manager is released before the base detach.
     */
    override fun onDetachedFromWindow() {
        ((dataStrategy.valueStrategy as? RichTextAreaFillStrategy)?.destroy())
        quillManager.destroy()
        super.onDetachedFromWindow()
    }

    override fun setText(value: String?) {
        if(isRichText) {
            if(value.isNullOrEmpty()) {
                (editTextInput.layoutParams as FrameLayout.LayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Reassigning the same params object makes the view apply the changed height.
                editTextInput.layoutParams = editTextInput.layoutParams as FrameLayout.LayoutParams
                editTextInput.visibility = View.VISIBLE
                quillWebView.visibility = View.GONE
            } else {
                // Clearing minHeight lets the 9sp height take effect, and INVISIBLE keeps the
                // strip in the layout while the web view shows the content.
                editTextInput.minHeight = 0
                (editTextInput.layoutParams as FrameLayout.LayoutParams).height = Utility.spToPixels(9)
                editTextInput.layoutParams = editTextInput.layoutParams as FrameLayout.LayoutParams
                editTextInput.visibility = View.INVISIBLE
                quillWebView.visibility = View.VISIBLE
                quillManager.initCookiesAndLoadIfNotAsync("rich_text", true, value ?: "", "");
            }

            // A page that has already loaded gets the text pushed directly, even an empty one.
            if (quillWebView.isLoaded) {
                quillWebView.processText(value ?: "")
            }
        } else {
            (editTextInput.layoutParams as FrameLayout.LayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT
            editTextInput.layoutParams = editTextInput.layoutParams as FrameLayout.LayoutParams
            editTextInput.visibility = View.VISIBLE
            quillWebView.visibility = View.GONE
        }
        // The base setText runs in every branch, so the stored text value matches what is shown.
        super.setText(value)
    }

    override fun isRichText(value: Boolean) {
        isRichText = value
        if(isRichText) {
            // In rich mode the edit text takes no typing or long press, and a tap opens the editor
            // instead.
            editTextInput.isFocusable = false
            editTextInput.isFocusableInTouchMode = false
            editTextInput.isLongClickable = false
            editTextInput.setOnClickListener { editContent() }
        } else {
            editTextInput.isFocusable = true
            editTextInput.isFocusableInTouchMode = true
            editTextInput.isLongClickable = true
            editTextInput.setOnClickListener(null)
        }
    }

    private fun editContent() {
        val screenParams = ScreenParams(WindowManager.ScreenType.QUILL_EDIT_WEBVIEW, null, null)
        screenParams.addKeyValue("QuillContent", textValue ?: "")
        // The editor opens read-only when this element is not editable.
        screenParams.addKeyValue("QuillIsReadOnly", !isEditable)
        val activity: AppCompatActivity = Utility.scanForContextActivity(context)
        WindowManager.showEditableForm(
            activity,
            WindowManager.ScreenType.QUILL_EDIT_WEBVIEW,
            WindowManager.ScreenType.QUILL_EDIT_WEBVIEW.id,
            screenParams
        )
    }

    override fun onActivityResult_2(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        if (requestCode == WindowManager.ScreenType.QUILL_EDIT_WEBVIEW.id) {
            // Only result code 1 with a QuillResult extra replaces the text, and the request is
            // then still passed to the Quill manager, whose answer is returned.
            if (resultCode == 1 && intent != null) {
                intent.getStringExtra("QuillResult")?.let {
                    this.setText(it)
                }
            }
        }

        return quillManager.onActivityResult(requestCode, resultCode, intent)
    }
}
