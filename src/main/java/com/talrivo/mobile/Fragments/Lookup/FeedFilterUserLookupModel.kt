/*
 * Lookup model listing every client from the client repository for the feed filter. It has no
 * owner, and save and cancel do nothing.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.content.Context

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Sharing.LacoSharingLookupModelBase

class FeedFilterUserLookupModel(context: Context) : LacoSharingLookupModelBase(context) {

    override fun save() {
        // Nop
    }

    override fun cancel() {
        // Nop
    }

    override fun getItemsFromLib(): List<DisplayableItem>? {
        return Initializer.getInstance().globalModel.entityManager.clientRepository.findAll().objects()
    }

    override fun getOwner(): Nothing? {
        return null
    }
}
