/*
 * Extends date filling so that a DateFormElement is editable only when RecurrenceUtils allows
 * editing the entity's date.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.Forms.DateFormElement
import com.talrivo.mobile.Utils.RecurrenceUtils

open class RecurrentDateFillStrategy : DateFillStrategy() {

    override fun fillElementValue() {
        super.fillElementValue()
        if (element is DateFormElement) {
            val entity = entityModel.entityData
            // This throws when entityData is null.
            val canEdit = RecurrenceUtils.canEditDate(entity!!)
            element.setIsEditable(canEdit)
        }
    }
}
