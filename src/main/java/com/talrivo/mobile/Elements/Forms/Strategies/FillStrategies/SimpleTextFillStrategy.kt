/*
 * Reads the field's string value directly from the EnhancedInput element and returns an empty
 * string when its text is null.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput

class SimpleTextFillStrategy : TextFillStrategy() {
    override fun getStringValue(): String {
        return (element as EnhancedInput).textValue ?: ""
    }
}
