/*
 * Uses a FormDatePickerNotDeletable as an editable, unlabelled date editor with its clear button
 * hidden, and routes its events to DateFieldStrategy keyed by the view's tag. After the base
 * binding, bindView sets the strategy's hint and reports a confirmed date from getDateValue. A
 * delete click is reported as null, so the strategy sees a cleared date as a null value.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.DateFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.Elements.Forms.FormDatePickerNotDeletable
import com.talrivo.mobile.Utils.Utility

class DateFieldBox(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FieldBox<FormDatePickerNotDeletable>(context, attrs, defStyleAttr) {

    override val strategy: DateFieldStrategy = DateFieldStrategy()

    override fun createImplicitValueViewInstance(): FormDatePickerNotDeletable {
        return FormDatePickerNotDeletable(context, null).apply {
            setIsEditable(true)
            isRequired(false)
            setDescription(null)
            setLabel(null)
            setIsClearButtonVisible(false)
            separator?.visibility = View.GONE
            // Keeps only a 4 dp bottom padding, converted to pixels by Utility.dpToPixels; the
            // other sides are zeroed.
            setPadding(0, 0, 0, Utility.dpToPixels(4))
        }
    }

    override fun bindView(
        view: FormDatePickerNotDeletable,
        data: Any?,
        bindValueStrategy: BindStrategy?,
        filtered: ((String) -> Any?)?
    ): FormDatePickerNotDeletable {
        super.bindView(view, data, bindValueStrategy, filtered)
        view.setHintText(strategy.hint)
        view.setOnDateConfirmListener {
            strategy.onValueChange(view.tag.toString(), view.getDateValue())
        }
        view.setOnOnDeleteButtonClickListener {
            // Clearing goes through the same onValueChange as a confirmed date, with null in place
            // of the date.
            strategy.onValueChange(view.tag.toString(), null)
        }
        return view
    }
}
