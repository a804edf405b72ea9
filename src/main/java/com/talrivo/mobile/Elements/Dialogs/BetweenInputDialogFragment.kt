/*
 * Dialog on top of YesNoDialogFragment that asks for a from/to pair of values. Callers set title,
 * the starting fromText and toText, and inputType before the content view is built.
 * getDialogContentView inflates the layout and copies those values into both fields. The positive
 * button copies the field contents back into fromText and toText, then calls onOkClick, which
 * reads the results from them.
 */
package com.talrivo.mobile.Elements.Dialogs

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.MethodInvoker

class BetweenInputDialogFragment : YesNoDialogFragment() {
    var title: String = ""
    var onOkClick: () -> Unit = {}
    var fromText: String? = null
    var toText: String? = null
    var inputType: Int = InputType.TYPE_CLASS_TEXT
    private var contentView: View? = null

    /**
     * Looked up in the current contentView on every access, so a content view inflated again by
     * getDialogContentView is the one read.
     */
    private val fromTextInput: TextInputEditText? get() = contentView?.findViewById(R.id.fromText)
    private val toTextInput: TextInputEditText? get() = contentView?.findViewById(R.id.toText)


    override fun getDialogMessage(): String? = null
    override fun getDialogTitle(): String = title

    override fun onPositiveButtonClick(): MethodInvoker = MethodInvoker {
        // A missing field gives an empty string rather than null, so fromText and toText are never
        // null after OK.
        fromText = fromTextInput?.text?.toString() ?: ""
        toText = toTextInput?.text?.toString() ?: ""
        onOkClick()
    }

    override fun onNegativeButtonClick(): MethodInvoker? = null

    override fun getDialogContentView(): View {
        // Each call inflates a fresh layout and replaces contentView, so the field getters then
        // read the new views.
        contentView = LayoutInflater.from(context).inflate(R.layout.between_dialog_input_layout, null)
        fromTextInput?.setText(fromText)
        toTextInput?.setText(toText)
        fromTextInput?.inputType = inputType
        toTextInput?.inputType = inputType
        return contentView!!
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume because the window exists only once the dialog is showing. Width fills
        // the screen while height stays wrapped.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
