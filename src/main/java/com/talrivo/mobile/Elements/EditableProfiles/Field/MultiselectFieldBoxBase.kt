/*
 * Shared base for multiselect boxes. prepareImplicitInstance gives subclasses one setup for the
 * views they create. bindView wires each bound view to the drop-down strategy, takes its dialog
 * title and hint from the strategy, and reports the selected items through onValueChange under the
 * view's tag.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.DropDownFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.Elements.Forms.MultiSelectEnhanced
import com.talrivo.mobile.Elements.OnElementChangeListener
import com.talrivo.mobile.Utils.Utility

/**
 * Base Box which creates specific T classes views instances.
 */
abstract class MultiselectFieldBoxBase<T: MultiSelectEnhanced> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FieldBox<T>(context, attrs, defStyleAttr) {
    override var strategy: DropDownFieldStrategy = DropDownFieldStrategy()

    /**
     * Prepares item view for use in layout.
     */
    protected fun prepareImplicitInstance(v: T) {
        // Makes the view an editable, optional entry with no description and no separator, padded
        // 4 dp left and right with no vertical padding.
        v.apply {
            isRequired(false)
            setDescription(null)
            setIsEditable(true)
            separator?.visibility = View.GONE
            val horizontalMargins = Utility.dpToPixels(4)
            setPadding(horizontalMargins, 0, horizontalMargins, 0)
        }
    }

    override fun bindView(view: T, data: Any?, bindValueStrategy: BindStrategy?, filtered: ((String) -> Any?)?): T {
        super.bindView(view, data, bindValueStrategy, filtered)
        view.apply {
            dialogTitle = strategy.label?.toString()
            hintText = strategy.hint

            // Assigning replaces any listener from an earlier bind, so repeated binding still
            // reports each change once; the switch callback is ignored.
            onElementChangeListener = object : OnElementChangeListener {
                override fun onElementValueChange() {
                    strategy.onValueChange?.invoke(view.tag.toString(), selectedItems)
                }

                override fun onOffSwitchChange(value: Boolean) {
                }
            }
        }
        return view
    }
}
