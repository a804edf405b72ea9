/*
 * Range binding for two date pickers, each side bound through BindDateStrategy.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import com.talrivo.mobile.Elements.Forms.FormDatePickerNotDeletable

import java.util.Date

class BindDateBetweenStrategy : BindBetweenStrategy<FormDatePickerNotDeletable, Date?>() {
    override val bindStrategy = BindDateStrategy()
}
