/*
 * Edits one rule value of a profile as a list of sales units and the clients with access to them.
 * parseLookupParams must run first to read the field's global id and value index from the intent.
 * Loading then finds that rule value and builds the candidate list, and save writes the chosen
 * units and clients back into it as typed global ids.
 */
package com.talrivo.mobile.DataModels.Lookups

import android.content.Context
import android.content.Intent
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.libpipeliner.entity.SalesTeamMember
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.profile.editing.ProfileGlobalIdRuleValue
import com.talrivo.libpipeliner.profile.editing.ProfileRuleValue
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.DataModels.Sharing.LacoSharingLookupModelBase
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams

class ProfileLACOTSharingModel(context: Context) : LacoSharingLookupModelBase(context) {

    val allItems: List<SalesTeamMember>
        get() = itemsFromLib as List<SalesTeamMember>

    private var globalId: String? = null
    private var order: Int? = null

    private var profileRuleValue: ProfileRuleValue? = null


    // Excluded entities are not hidden; they are added to the chosen items instead.
    override fun allowExcluded(excludedIds: List<String>, entity: DisplayableItem): Boolean {
        var res = super.allowExcluded(excludedIds, entity)
        if (!res) {
            chosenItemsMap[entity.id.uuid] = createItem(entity)
        }
        return true
    }

    fun parseLookupParams(intent: Intent) {
        globalId = LookupScreenParams.extractValue(GLOBAL_ID, intent, "")
        order = LookupScreenParams.extractValue(ORDER, intent, 0)
    }

    override fun getItemsFromLib(): List<DisplayableItem> {
        // Takes the value at the given index from every rule whose field global id matches, across
        // all custom boxes, and keeps the last match. If nothing matches it stays null, and save
        // then does nothing.
        profileRuleValue = if (globalId != null && order != null) (entityData as Profile).content.customBoxes.flatMap { it.rules.toList() }.filter { it.fieldMetadata.globalId.compareTo(globalId!!) == 0 }.map { it.values[order!!] }.lastOrNull() else null
        val res = mutableListOf<DisplayableItem>()
        val units = salesUnits
        if (units == null) {
            return res
        }
        val clients = mutableListOf<String>()
        // Each unit is followed by its clients, but a client shared by several units appears only
        // under the first. For example, units U1{C1, C2} and U2{C2, C3} give U1, C1, C2, U2, C3.
        units.forEach { unit ->
            val localClients = unit.clientsWithAccess
            res.add(unit)
            localClients.forEach { client ->
                if (!clients.contains(client.id.uuid)) {
                    clients.add(client.id.uuid)
                    res.add(client)
                }
            }
        }
        return res
    }

    override fun save() {
        profileRuleValue?.let { rv ->
            rv.setAsGlobalIds(chosenItemsMap.values.map { cbi ->
                var type: ProfileEntityType? = null
                if (cbi.entity is Client) {
                    type = ProfileEntityType.Client
                } else if (cbi.entity is SalesUnit) {
                    type = ProfileEntityType.SalesUnit
                }
                 if (type != null) ProfileGlobalIdRuleValue(type, Uuid(cbi.id)) else null
            })
        }
    }

    companion object {
        const val GLOBAL_ID = "GlobalId"
        const val ORDER = "Order"
    }
}
