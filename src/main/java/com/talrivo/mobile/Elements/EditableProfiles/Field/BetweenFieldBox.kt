/*
 * Base for range fields, whose value view is a TwoViewsAsRange holding a "from" and a "to" editor,
 * each built by its own call to createInstanceViewBetween.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.Elements.EditableProfiles.Views.TwoViewsAsRange

abstract class BetweenFieldBox<T : View>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FieldBox<TwoViewsAsRange>(context, attrs, defStyleAttr) {

    override fun createImplicitValueViewInstance(): TwoViewsAsRange {
        return TwoViewsAsRange(context).apply {
            addViewFrom(createInstanceViewBetween())
            addViewTo(createInstanceViewBetween())
        }
    }

    /**
     * Called twice per range, once for each end, so each call should build a separate view.
     */
    abstract fun createInstanceViewBetween(): T
}
