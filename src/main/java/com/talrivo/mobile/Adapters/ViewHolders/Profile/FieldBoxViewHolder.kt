package com.talrivo.mobile.Adapters.ViewHolders.Profile

import com.talrivo.libpipeliner.profile.editing.RelativeDateValue

/**
 * Copies type, direction, period and count, tagged with the field's global id, into a serializable
 * form.
 */
fun RelativeDateValue.toSerializable(globalID: String) =
    RelativeDateValueSerializable().apply {
        this.globalID = globalID

        this.type = this@toSerializable.type
        this.direction = this@toSerializable.direction
        this.datePeriod = this@toSerializable.datePeriod
        this.count = this@toSerializable.count
    }
