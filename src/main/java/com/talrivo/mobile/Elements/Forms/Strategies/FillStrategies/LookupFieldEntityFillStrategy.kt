/*
 * Handles a lookup-field list of linked entities. Emptiness follows the strategy items, and
 * pulling clears both the string value and the item name. Each checked or unchecked item is passed
 * to the LookupFieldEntityStrategy and then followed by runAfterSave.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.LookupFieldEntityItem
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.LookupFieldEntityStrategy
import com.talrivo.mobile.Elements.Lists.FormLookupFieldListElement

import org.apache.commons.collections4.CollectionUtils

class LookupFieldEntityFillStrategy : DropDownFillStrategy() {

    override fun fillDataEmptiness() {
        // hasNoData stays unchanged unless the data strategy is a DropDownStrategy.
        if (fieldData != null && fieldData?.dataStrategy is DropDownStrategy) {
            hasNoData = CollectionUtils.isEmpty(strategyItems)
        }
    }

    override fun onElementValueChange() {
        val changedItem: CheckedItem<*>? =
            (element as? FormLookupFieldListElement)?.changedItem
        val lookupFieldEntityStrategy = fieldData?.dataStrategy as?
                LookupFieldEntityStrategy ?: return
        changedItem?.run {
            // An unchecked item removes its lookup entry by uuid, and a checked one marks that
            // entry as primary. Both branches cast to LookupFieldEntityItem and need a non-null
            // lookupItem, or they throw.
            if (!shouldAdd) {
                lookupFieldEntityStrategy.removeItem((this as LookupFieldEntityItem).lookupItem!!.id.uuid)
                runAfterSave()
            } else {
                lookupFieldEntityStrategy.changeItemPrimary((this as LookupFieldEntityItem).lookupItem!!.id.uuid)
                runAfterSave()
            }
        }
    }

    override fun pullElementValue() {
        stringValue = ""
        itemName = ""
    }
}
