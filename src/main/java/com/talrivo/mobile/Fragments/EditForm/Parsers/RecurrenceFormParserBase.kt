/*
 * Base for recurrence form parsers that adds refresh helpers over the inherited element list.
 * Every variant ends in refreshField(FormEntity), which runs four steps in order: the internal
 * refresh, the strategy's data reload, the after-refresh hook, and then a value refill in internal
 * mode.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import android.content.Context
import android.content.res.Resources
import com.talrivo.mobile.Utils.FormEntity

abstract class RecurrenceFormParserBase(context: Context) : CustomFormParserBase(context), FormParserHelper {
    fun getResources(): Resources = context.resources

    abstract fun onCreateElements()

    fun refreshFields() = elementList.forEach { refreshField(it) }

    fun refreshFieldsWithId(id: Set<String>) {
        elementList.forEach {
            // An element matches on either its global id or its hardcoded custom name; an empty
            // set refreshes nothing.
            if (it.globalId in id || it.fieldData.hardcodedCustomName in id) {
                refreshField(it)
            }
        }
    }

    fun refreshField(globalId: String) {
        getElementByGlobalId(globalId)?.let { refreshField(it) }
    }

    fun refreshField(element: FormEntity) {
        refreshInternal(element)
        element.strategy.refreshData()
        element.element.runAfterRefresh()
        element.element.dataStrategy.valueStrategy.fillValueWithInternalMode(true)
    }
}
