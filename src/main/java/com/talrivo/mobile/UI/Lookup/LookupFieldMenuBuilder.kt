/*
 * Builds a lookup field's action menu: the create-new entries that the allowed types permit,
 * followed by one select-existing entry for the builder's type. Callers set the allowed types with
 * canCreate(types), which returns the builder for chaining, and then call build.
 */
package com.talrivo.mobile.UI.Lookup

import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.Adapters.Items.SimplePictureWithContentItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import java.util.LinkedList

class LookupFieldMenuBuilder(val type: ProfileEntityType) {

    companion object {
        /**
         * Types with no entry here, such as Client or Product, fall back to the custom entity
         * icon.
         */
        private val icons = mapOf(
            ProfileEntityType.Account to R.drawable.icon_account_item,
            ProfileEntityType.Contact to R.drawable.icon_contact_item,
            ProfileEntityType.Lead to R.drawable.icon_lead_item,
            ProfileEntityType.Opportunity to R.drawable.icon_opportunity_item,
            ProfileEntityType.LeadOpptyAbstract to R.drawable.icon_opportunity_item,
            ProfileEntityType.Task to R.drawable.icon_task_item,
            ProfileEntityType.Appointment to R.drawable.icon_appointment_item,
            ProfileEntityType.ActivityAbstract to R.drawable.icon_activity_item,
            ProfileEntityType.Quote to R.drawable.icon_quotes_item,
            ProfileEntityType.CustomEntity to R.drawable.icon_custom_entity_item
        )
    }

    /**
     * An empty list means every type may be created.
     */
    private var canCreateTypes: List<ProfileEntityType> = emptyList()

    private val actions: MutableList<SimplePictureWithContentItem> = LinkedList()

    private fun addCreateAction(type: ProfileEntityType) {
        actions.add(
            SimplePictureWithContentItem(
                Variant.CreateNew(type),
                icons[type] ?: R.drawable.icon_custom_entity_item,
                GetLang.strById(R.string.lng_lookup_field_create_new_items, GetLang.getProfileEntityType(type))
            )
        )
    }

    private fun addExistingAction(type: ProfileEntityType) {
        actions.add(
            SimplePictureWithContentItem(
                Variant.AddExisting(type),
                icons[type] ?: R.drawable.icon_custom_entity_item,
                GetLang.strById(
                    R.string.lng_lookup_field_select_existing_items,
                    GetLang.getProfileEntityTypePlural(type)
                )
            )
        )
    }

    private fun canCreate(type: ProfileEntityType) =
        canCreateTypes.isEmpty() || canCreateTypes.contains(type)

    fun build(): List<SimplePictureWithContentItem> {
        // build clears and returns this same list, so a later build call also changes any list
        // returned earlier.
        actions.clear()

        // This is the same test as canCreate(type), applied to the builder's own type.
        val canCreate = canCreateTypes.isEmpty() || canCreateTypes.contains(type)

        when (type) {
            ProfileEntityType.LeadOpptyAbstract -> {
                // For an abstract type, allowing the abstract type itself unlocks both concrete
                // create actions; otherwise each concrete type is checked on its own. Example:
                // canCreate(listOf(Lead)) with LeadOpptyAbstract yields Create Lead, then Select
                // existing, which is two items.
                if (canCreate || canCreate(ProfileEntityType.Lead)) {
                    addCreateAction(ProfileEntityType.Lead)
                }
                if (canCreate || canCreate(ProfileEntityType.Opportunity)) {
                    addCreateAction(ProfileEntityType.Opportunity)
                }
            }
            ProfileEntityType.ActivityAbstract -> {
                if (canCreate || canCreate(ProfileEntityType.Task)) {
                    addCreateAction(ProfileEntityType.Task)
                }
                if (canCreate || canCreate(ProfileEntityType.Appointment)) {
                    addCreateAction(ProfileEntityType.Appointment)
                }
            }
            else -> {
                if (canCreate) {
                    addCreateAction(type)
                }
            }
        }

        // The select-existing entry is added regardless of create permissions and always comes
        // last.
        addExistingAction(type)

        return actions
    }

    fun canCreate(types: List<ProfileEntityType>): LookupFieldMenuBuilder {
        canCreateTypes = types
        return this
    }

    /**
     * Tells a picked item's create action apart from its select action. For abstract types,
     * CreateNew carries the concrete Lead, Opportunity, Task or Appointment type, while
     * AddExisting keeps the abstract type.
     */
    sealed class Variant(val type: ProfileEntityType) {
        class CreateNew(type: ProfileEntityType) : Variant(type)
        class AddExisting(type: ProfileEntityType) : Variant(type)
    }
}
