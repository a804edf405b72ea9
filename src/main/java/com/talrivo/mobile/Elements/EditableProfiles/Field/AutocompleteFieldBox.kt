/*
 * Builds an editable AutocompleteEnhanced with its separator hidden and forwards each selection to
 * AutocompleteFieldStrategy. bindView runs the base binding, copies the strategy's hint and
 * installs the change listener. Because strategy is nullable, a missing strategy leaves the hint
 * null and drops selections.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.AutocompleteFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.Elements.Forms.AutocompleteEnhanced
import com.talrivo.mobile.Elements.OnElementChangeListener

class AutocompleteFieldBox(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FieldBox<AutocompleteEnhanced>(context, attrs, defStyleAttr) {

    override var strategy: AutocompleteFieldStrategy? = AutocompleteFieldStrategy()

    override fun createImplicitValueViewInstance(): AutocompleteEnhanced {
        return AutocompleteEnhanced(context, null).apply {
            isRequired(false)
            setDescription(null)
            setIsEditable(true)
            separator?.visibility = View.GONE
        }
    }

    override fun bindView(
        view: AutocompleteEnhanced,
        data: Any?,
        bindValueStrategy: BindStrategy?,
        filtered: ((String) -> Any?)?
    ): AutocompleteEnhanced {
        super.bindView(view, data, bindValueStrategy, filtered)
        view.setHintText(strategy?.hint)
        view.setOnElementChangeListener(object : OnElementChangeListener {
            override fun onElementValueChange() {
                // apply marks the selected item checked before it is sent as a one-element list;
                // when nothing is selected, let does not run and nothing is reported.
                view.selectedItem?.apply { setIsChecked(true) }?.let {
                    strategy?.onValueChange?.invoke(view.tag.toString(), listOf(it))
                    // The check is cleared after the callback returns, so the item reads as
                    // checked only while onValueChange runs.
                    it.setIsChecked(false)
                }
            }

            override fun onOffSwitchChange(value: Boolean) {}
        })
        return view
    }
}
