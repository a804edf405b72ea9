/*
 * Drives the entity-type drop-down. Pulling opens an edit session when the form is editable and
 * selects the current type's uuid. Choosing a type forwards it to the model's session, then
 * refreshes the whole form through the parser.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import android.util.Log

import com.talrivo.libpipeliner.entity.bases.BaseEntityType
import com.talrivo.mobile.Elements.Forms.DropDownFormElement

class EntityTypeDDFillStrategy(val isFormEditable: Boolean) : DropDownFillStrategy() {

    override fun pullElementValue() {
        if (isFormEditable)
            (entityModel as? EntityTypeSessionInterface)?.startEditSession()
        stringValue = entityModel.entityType.id.uuid
        fillItemName()
    }

    override fun onElementValueChange() {
        if (fieldData == null || element !is DropDownFormElement) return

        Log.i("TypeFillStr", "onElementValueChange()")

        val item = (element as DropDownFormElement).selectedItem

        // Only models that implement EntityTypeSessionInterface receive the new type, but every
        // model still gets the refresh.
        if (item?.entity is BaseEntityType && entityModel is EntityTypeSessionInterface)
            (entityModel as? EntityTypeSessionInterface)?.changeType(item.entity as BaseEntityType)

        parser.fireRefresh()
    }
}
