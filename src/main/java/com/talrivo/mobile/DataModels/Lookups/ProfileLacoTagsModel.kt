/*
 * Loads the tags for one rule value in a profile's custom boxes and writes the chosen tag uuids
 * back into that value. parseLookupParams reads the rule's global id and value index from the
 * intent, getItemsFromLib finds the rule and keeps its value, and save writes into that kept
 * value.
 */
package com.talrivo.mobile.DataModels.Lookups

import android.content.Context
import android.content.Intent

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.libpipeliner.entity.Tag
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.profile.editing.ProfileRuleValue
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams

class ProfileLacoTagsModel(
    context: Context
) : LacoTagsLookupModel(context) {

    private var globalId: String? = null
    private var order: Int? = null

    companion object {
        const val GLOBAL_ID = "GlobalId"
        const val ORDER = "Order"
    }

    private var profileRuleValue: ProfileRuleValue? = null

    @Suppress("UNCHECKED_CAST")
    val allItems: List<Tag>
        get() = getItemsFromLib() as List<Tag>

    /**
     * Entities that the base check would exclude are added to chosenItemsMap, and true is returned
     * for all, so excluded ids show up as chosen.
     */
    override fun allowExcluded(excludedIds: List<String>, entity: DisplayableItem): Boolean? {
        if (!super.allowExcluded(excludedIds, entity)) {
            chosenItemsMap[entity.id.uuid] = createItem(entity)
        }
        return true
    }

    /**
     * The defaults are an empty global id and index 0.
     */
    fun parseLookupParams(intent: Intent) {
        globalId = LookupScreenParams.extractValue(GLOBAL_ID, intent, "")
        order = LookupScreenParams.extractValue(ORDER, intent, 0)
    }

    override fun getItemsFromLib(): List<DisplayableItem> {
        val entityName: String?
        var ruleValue: ProfileRuleValue? = null

        val globalId = globalId
        val order = order
        if (globalId != null && order != null) {

            // entityData must be a Profile, or the cast throws ClassCastException.
            val customBoxes = (entityData as Profile).content.customBoxes
            // The last rule matching the global id wins
            entityName = customBoxes.flatMap { box ->
                run {
                    box.rules.mapNotNull { rule ->
                        run {
                            // ruleValue is overwritten on every match, so with two matching rules
                            // it comes from the last one, the same rule that lastOrNull takes the
                            // entity name from.
                            if (rule.fieldMetadata.globalId.compareTo(globalId) == 0) {
                                ruleValue = rule.values[order]
                                return@mapNotNull rule.fieldMetadata.entity.entityName
                            } else {
                                return@mapNotNull null
                            }
                        }
                    }
                }
            }.lastOrNull()

        } else {
            entityName = null
        }

        // Stored even when null, so after a failed lookup save writes nothing.
        profileRuleValue = ruleValue

        return if (entityName != null) {
            retrieveAllTagsFor(entityName)
        } else {
            emptyList()
        }
    }

    fun retrieveAllTagsFor(entityName: String): List<DisplayableItem> {
        // Matching ignores case, so "Lead" gives ProfileEntityType.Lead; any other name gives an
        // empty list.
        val entityType: ProfileEntityType? = when (entityName.lowercase()) {
            "account" -> ProfileEntityType.Account
            "opportunity" -> ProfileEntityType.Opportunity
            "lead" -> ProfileEntityType.Lead
            "contact" -> ProfileEntityType.Contact
            else -> null
        }

        return if (entityType != null) {
            retrieveAllTagsFor(entityType)
        } else {
            emptyList()
        }
    }

    /**
     * Replaces the rule value's uuids with the ids of all chosen items.
     */
    override fun save() {
        val profileRuleValue = profileRuleValue
        if (profileRuleValue != null) {
            profileRuleValue.setMultipleUuids(chosenItemsMap.values.map { Uuid(it.id) })
        }
    }
}
