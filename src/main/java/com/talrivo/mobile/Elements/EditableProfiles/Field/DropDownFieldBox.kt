/*
 * Supplies an editable DropdownEnhanced as the value editor and reports selections to
 * DropDownFieldStrategy. bindView runs the base binding, sets the strategy's hint and assigns
 * onItemSelected, which replaces any earlier callback on the view.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.DropDownFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.Elements.Forms.Dropdowns.DropdownEnhanced
import com.talrivo.mobile.Utils.Utility

class DropDownFieldBox(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FieldBox<DropdownEnhanced>(context, attrs, defStyleAttr) {

    /**
     * The selection callback reads this property when it fires, so a replaced strategy receives
     * later changes, while the hint is read only at bind time.
     */
    override var strategy: DropDownFieldStrategy? = DropDownFieldStrategy()

    override fun createImplicitValueViewInstance(): DropdownEnhanced {
        return DropdownEnhanced(context, null).apply {
            isRequired(false)
            setDescription(null)
            setIsEditable(true)
            separator?.visibility = View.GONE
            setPadding(0, 0, 0, Utility.dpToPixels(4))
        }
    }

    override fun bindView(
        view: DropdownEnhanced,
        data: Any?,
        bindValueStrategy: BindStrategy?,
        filtered: ((String) -> Any?)?
    ): DropdownEnhanced {
        super.bindView(view, data, bindValueStrategy, filtered)
        view.setHintText(strategy?.hint)
        // The clicked item and its position are ignored; each callback sends the whole current
        // selection from getSelectedItems, so the strategy always receives the full list.
        view.onItemSelected = { _: CheckedItem<*>, _: Int ->
            strategy?.onValueChange?.invoke(view.tag.toString(), view.getSelectedItems())
        }
        return view
    }
}
