/*
 * Lets a Profile gain owners: the lookup lists each repository Client that is not already an
 * owner, and save appends each chosen Client to the current owners before the base save runs.
 */
package com.talrivo.mobile.Fragments.EditableProfiles

import android.content.Context
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.mobile.Adapters.Items.SharingItem
import com.talrivo.mobile.DataModels.EntityDetail.getOwners
import com.talrivo.mobile.DataModels.EntityDetail.setOwners
import com.talrivo.mobile.DataModels.Sharing.LacoSharingLookupModelBase

class OwnerProfileLookupModel(context: Context): LacoSharingLookupModelBase(context) {
    private fun getOwners(): Array<Client> {
        val profile = entityData
        if (profile is Profile) {
            // A null owner list or non-Profile entity data gives an empty array, so callers need
            // no null checks.
            return getOwners(profile) ?: arrayOf()
        }

        return arrayOf()
    }

    override fun getItemsFromLib(): List<DisplayableItem> {

        // don't add already checked
        val owners = getOwners().toList()
        // Candidates are filtered by Client equality against the current owners, so an existing
        // owner is not offered again.
        val skipSet = owners.toSet()
        val clients = getEM().getRepository(Client::class.java).findAll().objects().filter { client: Client -> !skipSet.contains(client) }

        return clients.toMutableList()
    }

    override fun save() {
        val profile = entityData
        val result = getOwners().toMutableList()
        val chosenItemsMap = chosenItemsMap
        chosenItemsMap.values.forEach { item ->
            val entity = (item as? SharingItem)?.entity
            if (entity is Client) {
                result.add(entity)
            }
        }

        if (profile is Profile) {
            profile.setOwners(result)
        }

        super.save()
    }
}
