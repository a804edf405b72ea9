/*
 * Sets a date picker's date and time from a Date; null data keeps whatever the picker already
 * shows.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import com.talrivo.mobile.Elements.Forms.FormDatePickerNotDeletable

import java.util.Date

class BindDateStrategy : BindValueStrategy<FormDatePickerNotDeletable, Date?>() {
    override fun bindView(view: FormDatePickerNotDeletable, data: Date?, filtered: ((String) -> Date?)?) {
        data?.let { view.setDateTime(it) }
    }
}
