/*
 * Saves the gender drop-down selection, and only onto Contact entities.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.libpipeliner.constants.GenderEnum
import com.talrivo.libpipeliner.entity.Contact

class GenderFillStrategy : DropDownFillStrategy() {

    override fun saveTextValue(textValue: String?) {
        (entityModel.entityData as? Contact)?.let {
            // A null text value maps to item 0, and non-numeric text makes toInt throw.
            it.gender = GenderEnum.getItem((textValue ?: "0").toInt())
        }
    }
}
