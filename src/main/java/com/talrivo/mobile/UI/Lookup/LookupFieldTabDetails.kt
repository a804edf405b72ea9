/*
 * Turns a lookup field tab descriptor into a Serializable set of values: the tab name, the field's
 * apiName and globalId, and a profile type derived from the creation capabilities. The entity
 * classes and the icon are then chosen from that profile type, each with a custom-entity fallback.
 */
package com.talrivo.mobile.UI.Lookup

import com.talrivo.libpipeliner.entity.CustomEntity
import com.talrivo.libpipeliner.metadata.LookupFieldDetailTabDescriptor
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.Core.LookupFieldWindowHelper
import com.talrivo.mobile.R
import java.io.Serializable

class LookupFieldTabDetails(descriptor: LookupFieldDetailTabDescriptor) : Serializable {
    val name: String = descriptor.tabName
    val apiName: String = descriptor.fieldMetadata.apiName
    val globalId: String = descriptor.fieldMetadata.globalId
    /**
     * Properties initialize in declaration order, so profileType must stay above entityTypes and
     * icon, which both read it. If transform throws for an unsupported mix, construction fails.
     */
    val profileType = transform(descriptor.creationCapabilities)
    /**
     * Types with no entry fall back to an array holding only CustomEntity.
     */
    val entityTypes = LookupFieldWindowHelper.profileTypeToEntityTypes[profileType]
        ?: arrayOf<Class<out AbstractEntity>>(CustomEntity::class.java)
    val icon = tabIconFromEntityType[profileType]
        ?: R.drawable.icon_custom_entity_emptyscreen_placeholder


    // Several capabilities are collapsed into their common abstract type
    private fun transform(input: List<ProfileEntityType>): ProfileEntityType {
        // Examples: [Task] gives Task, [Lead, Opportunity] or [Lead, Lead] give LeadOpptyAbstract,
        // and [Lead, Task] throws. An empty list passes the first all check and gives
        // LeadOpptyAbstract.
        return when {
            input.size == 1 -> input[0]
            input.all { it == ProfileEntityType.Lead || it == ProfileEntityType.Opportunity } ->
                ProfileEntityType.LeadOpptyAbstract
            input.all { it == ProfileEntityType.Task || it == ProfileEntityType.Appointment } ->
                ProfileEntityType.ActivityAbstract
            else -> throw Exception("LookupField: input list has invalid size")
        }
    }

    companion object {
        /**
         * The getter builds a new map on every read.
         */
        @JvmStatic
        private val tabIconFromEntityType
            get() = mapOf(
                ProfileEntityType.Account to R.drawable.icon_account_white,
                ProfileEntityType.Contact to R.drawable.icon_contact_gray,
                ProfileEntityType.Lead to R.drawable.icon_leads_white,
                ProfileEntityType.Opportunity to R.drawable.icon_opportunities_white,
                ProfileEntityType.LeadOpptyAbstract to R.drawable.icon_opportunities_white,
                ProfileEntityType.Task to R.drawable.icon_task_blue,
                ProfileEntityType.Appointment to R.drawable.icon_appointment_blue,
                ProfileEntityType.ActivityAbstract to R.drawable.icon_activities_blue,
                ProfileEntityType.Client to R.drawable.icon_owner_gray,
                ProfileEntityType.Product to R.drawable.icon_products_white
            )
    }
}
