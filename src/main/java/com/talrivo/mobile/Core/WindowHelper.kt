/*
 * Tells whether a displayable item is a lead, account, contact, opportunity, task or appointment.
 * Null and every other type give false.
 */
package com.talrivo.mobile.Core

import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task

fun isLacota(entity: DisplayableItem?): Boolean {
    return when (entity) {
        is Lead, is Account, is Contact, is Opportunity, is Task, is Appointment -> true
        else -> false
    }
}
