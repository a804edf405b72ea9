/*
 * Builds the lookup tab list for the current entity and picks the list adapter for the configured
 * profile type. getProfileResultData reads the api name from details, resolves the field metadata
 * for the current entity class, and fetches the matching entities filtered by the model's search
 * string. The results are sorted and paired with a type string for each item. If details or the
 * metadata is missing, it logs the problem and returns empty lists instead of failing.
 */
package com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups

import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData
import com.talrivo.mobile.Adapters.AccountPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.ActivityTabRecyclerViewAdapter
import com.talrivo.mobile.Adapters.ContactPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.LeadOpptyTabRecyclerViewAdapter
import com.talrivo.mobile.Adapters.LeadTabRecyclerViewAdapter
import com.talrivo.mobile.Adapters.OpptyTabRecyclerViewAdapter
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.LookupFieldWindowHelper
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase
import com.talrivo.mobile.UI.Lookup.LookupFieldTabDetails
import com.talrivo.mobile.Utils.Logger
import kotlin.comparisons.compareBy

class LookupFieldProfileResultLoader(model: EntityModelBase) : ProfileResultLoader(model) {
    /**
     * Must be set before either method runs; null details gives an empty result here or an
     * exception from getAdapter.
     */
    var details: LookupFieldTabDetails? = null

    /**
     * Read through details on every access, so it follows later changes to details.
     */
    private val profileType get() = details?.profileType

    override fun getProfileResultData(): ProfileResultData {
        val apiName = details?.apiName
        if (apiName == null) {
            Logger.log(null, Exception("LookupResultLoader: api name not set"))
            return ProfileResultData(listOf(), listOf(), listOf<String>())
        }
        @Suppress("UNCHECKED_CAST")
        val cls = model.curEntity() as Class<AbstractEntity>
        val descriptor = LookupFieldWindowHelper.getFieldMetadata(apiName, cls)
        if (descriptor == null) {
            Logger.log(null, Exception("LookupResultLoader: descriptor not set"))
            return ProfileResultData(listOf(), listOf(), listOf<String>())
        }
        val entity = model.entityData as AbstractEntity

        val searchString = model.actualSearchString

        var entities = Initializer.getInstance().globalModel.serviceContainer
                .lookupListRepository
                .getLookupTabListing(descriptor, entity, searchString).toMutableList()
        // Puts Lead and Task items first, then sorts by a text key chosen per type; for example, a
        // Lead named Zeta comes before a Contact with last name Adams, and types with no key
        // compare as empty strings.
        entities.sortWith(compareBy({
            when (it) {
                is Lead, is Task -> 0
                else -> 1
            }
        }, { when(it) {
            is LeadOpportunityBase -> it.name
            is Activity -> it.subject
            is Contact -> it.lastName
            is Account -> it.name
            else -> ""
        } }))
        val entityTypes = entities
                .map {
                    // Lead and Opportunity become their enum ordinal as text, Task and Appointment
                    // become fixed names, and anything else becomes an empty string, giving one
                    // entry per sorted entity.
                    when (it) {
                        is Lead -> ProfileEntityType.Lead.ordinal.toString()
                        is Opportunity -> ProfileEntityType.Opportunity.ordinal.toString()
                        is Task -> "Task"
                        is Appointment -> "Appointment"
                        else -> ""
                    }
                }

        // Holds the same values as entityTypes and is passed as the third list.
        val profileFields = entityTypes.toList()
        return ProfileResultData(entities.toList(), entityTypes.toList(), profileFields)
    }

    fun getAdapter() : GroupedPreviewRecyclerViewAdapter{
        // Throws when details or its profile type is unset; types without a branch below also
        // throw.
        if (profileType == null) throw Exception("Tab adapter has not entity type specified")
        return when (profileType) {
            ProfileEntityType.Account -> AccountPreviewRecyclerViewAdapter(false)
            ProfileEntityType.Contact -> ContactPreviewRecyclerViewAdapter(false)
            ProfileEntityType.Opportunity -> OpptyTabRecyclerViewAdapter(false)
            ProfileEntityType.Lead -> LeadTabRecyclerViewAdapter(false)
            ProfileEntityType.Task, ProfileEntityType.Appointment -> ActivityTabRecyclerViewAdapter(false)
            // Only the two abstract types pass true to their adapter; every other branch passes
            // false.
            ProfileEntityType.LeadOpptyAbstract -> LeadOpptyTabRecyclerViewAdapter(true)
            ProfileEntityType.ActivityAbstract -> ActivityTabRecyclerViewAdapter(true)
            ProfileEntityType.OpptyProductRelation -> OpptyTabRecyclerViewAdapter(false)
            else -> throw Exception("Tab adapter not supported for $profileType")
        }
    }
}
