/*
 * Adapts one Opportunity, held by the name-sort parent, into values for a preview card. Some calls
 * write into a TextView the caller passes in, and others return text, editor lists or flags. No
 * state is kept here, so every call reads the entity again.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Oppty

import android.widget.TextView
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.features.IHasSharing
import com.talrivo.mobile.Adapters.Items.AccountItem
import com.talrivo.mobile.Adapters.Items.SharingItem
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.Utility
import java.util.TimeZone

class OpptyPreviewCardBinding(entity: Opportunity) : OpptySortByName(entity) {

    /**
     * Returns false and leaves the TextView untouched when there is no primary account, so the
     * caller can hide that row.
     */
    fun setPrimaryAccountValue(textView: TextView): Boolean {
        return if (entity.primaryAccount != null) {
            AccountItem.bindValueByEntityState(entity.primaryAccount!!.account, textView)
            true
        } else false
    }

    fun getEditors(): List<SharingItem> {
        val result: MutableList<SharingItem> = mutableListOf()
        val sharingAppliedEntity = entity as? IHasSharing
        if (sharingAppliedEntity != null) {
            // An entity that does not implement IHasSharing yields an empty list rather than null.
            for (stm in sharingAppliedEntity.sharing().sharingState.editors) {
                result.add(SharingItem(stm))
            }
        }
        return result
    }

    fun getClosingDateText(): String {
        val closingDate = entity.closingDate
        // Formats in the device's default time zone; a null closing date gives an empty string.
        return closingDate?.let { TimeUtils.getFormattedDate(it, TimeZone.getDefault()) } ?: ""
    }

    fun isOverdue(): Boolean = Utility.isOpptyOverdue(entity)

    /**
     * Won opportunities hide the progress bar.
     */
    fun isProgressBarVisible(): Boolean = !entity.isWon
}
