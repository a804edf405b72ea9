/*
 * Appointment preview row that adds nothing to ActivityTabViewHolder.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import android.view.ViewGroup

class AppointmentPreviewViewHolder(parent: ViewGroup) : ActivityTabViewHolder(parent)
