/*
 * Builds and binds single-line text fields: each created EditText spans the width with 16 dp side
 * margins and no background, and bindView adds the strategy's hint plus a watcher that passes
 * every text change to onValueChange, keyed by the view's tag.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.InputFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.Utils.Utility

open class InputFieldBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FieldBox<EditText>(context, attrs, defStyleAttr) {
    override var strategy: InputFieldStrategy? = InputFieldStrategy()
    /**
     * Holds the watcher last attached to each EditText; the keys are weak, so a discarded view can
     * still be collected.
     */
    private val boundWatchers = java.util.WeakHashMap<EditText, TextWatcher>()

    override fun createImplicitValueViewInstance(): EditText {
        return EditText(context).apply {
            background = null
            maxLines = 1
            val margins = Utility.dpToPixels(16)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = margins
                rightMargin = margins
            }
        }
    }

    override fun bindView(view: EditText, data: Any?, bindValueStrategy: BindStrategy?, filtered: ((String) -> Any?)?): EditText {
        super.bindView(view, data, bindValueStrategy, filtered)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Reads strategy at each edit, so a strategy replaced after binding still gets the
            // call; a null strategy or callback drops the change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                strategy?.let {
                    it.onValueChange?.invoke(view.tag.toString(), s)
                }
            }
        }
        view.hint = strategy?.hint
        // Removing the earlier watcher keeps one per view, so binding the same EditText again does
        // not report each edit twice.
        boundWatchers[view]?.let { view.removeTextChangedListener(it) }
        boundWatchers[view] = watcher
        view.addTextChangedListener(watcher)

        return view
    }
}
