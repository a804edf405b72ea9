/*
 * Reads the checked state from the element, which must be an EnhancedCheckBox or the cast throws.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedCheckBox

class SimpleCheckBoxFillStrategy : CheckBoxFillStrategy() {

    fun isChecked() : Boolean {
        return (element as EnhancedCheckBox).getIsChecked()
    }
}
