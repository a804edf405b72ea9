/*
 * Declares a drop-down data strategy that also exposes the field metadata item it serves.
 */
package com.talrivo.mobile.Elements.Forms.Dropdowns

import com.talrivo.mobile.Adapters.Items.FieldMetaDataItem
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy

interface AccessLevelDropDownStrategy: DropDownStrategy {
    val field: FieldMetaDataItem
}
