/*
 * Date range field whose two ends are date pickers; its DateFieldStrategy is built with
 * BindDateBetweenStrategy in place of the default binding.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.DateFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindDateBetweenStrategy
import com.talrivo.mobile.Elements.Forms.DatePicker

class DateBetweenFieldBox(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BetweenFieldBox<DatePicker>(context, attrs, defStyleAttr) {

    override fun createInstanceViewBetween(): DatePicker {
        // Each end borrows the picker configured by a new DateFieldBox; the listeners that
        // DateFieldBox.bindView adds are not attached by this call.
        return DateFieldBox(context).createImplicitValueViewInstance()
    }

    override val strategy: DateFieldStrategy = DateFieldStrategy(BindDateBetweenStrategy())
}
