/*
 * Fills the inherited address from an appointment's location. Each comma becomes a line break and
 * leading spaces are trimmed from each piece, so "a, b,c" becomes the three lines "a", "b", "c". A
 * null or empty location gives a null address.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies

import android.content.Context
import android.text.TextUtils
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase

class AppointmentInformationStrategy(context: Context, model: EntityModelBase)
    : ContactInformationStrategy(context, model) {

    override fun loadModelData() {
        val appointment = model.entityData as Appointment
        address = if (TextUtils.isEmpty(appointment.location)) null
        else appointment.location.split(",")
                .joinToString("\n") { it.trimStart() }
    }
}
