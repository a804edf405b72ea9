/*
 * Backs a form field whose value is a list of linked lookup entities. refreshData rebuilds items
 * from the entity's stored value and records the target entity type. removeItem and
 * changeItemPrimary build a new LookupItemInput list from items and write it back to the entity,
 * so items shows the change only after the next refreshData. initFill labels a
 * FormLookupFieldListElement and names its add button after the entity type.
 */
package com.talrivo.mobile.Elements.Forms.Strategies

import android.content.Context
import com.talrivo.libpipeliner.orm.LookupItemInput
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.Adapters.Items.LookupFieldEntityItem
import com.talrivo.mobile.Elements.Forms.FormElement
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.LookupFieldEntityFillStrategy
import com.talrivo.mobile.Elements.Lists.FormLookupFieldListElement
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import java.util.Locale

class LookupFieldEntityStrategy(context: Context?, private val customEntityName: String? = null): DropDownStrategyBase(context) {
    /**
     * This is set only in refreshData, and initFill reads it, so refreshData must run before
     * initFill or the access throws.
     */
    lateinit var entityType: ProfileEntityType

    override fun refreshData(): Boolean {
        this.items.clear()
        entityType = fieldData.fieldOrAssociationOrComposite.lookupTargetEntity
        val showIsPrimary = fieldData.fieldOrAssociationOrComposite.hasLookupIsPrimary()


        items.addAll(fieldData.entityData.getLookupFieldValueByApiName(fieldData.apiName).map {
            LookupFieldEntityItem(it, showIsPrimary)
        })

        return true
    }


    /**
     * Items whose lookupItem is null are dropped, along with the item matching id.
     */
    fun removeItem(id: String) {
        // Remove the item and create a new list of LookupItemInput
        val list = items.filter {
            val mId = (it as LookupFieldEntityItem).lookupItem?.id?.uuid
            mId != id
        }.mapNotNull {
            val lookupItem = (it as LookupFieldEntityItem).lookupItem
            if (lookupItem != null) {
                LookupItemInput(lookupItem.id, lookupItem.isPrimary)
            } else {
                null
            }
        }

        // Check if this LookupFieldEntityStrategy has a LookupIsPrimary property,
        // if it has, then check if there is at least one LookupItemInput with IsPrimary == true,
        // if there isn't - set first LookupItemInput to IsPrimary = true
        if (fieldData.fieldOrAssociationOrComposite.hasLookupIsPrimary()) {
            // With the fields set to use a primary flag, removing the primary item A from [A
            // primary, B, C] leaves [B, C] with none primary, so B becomes primary. An empty list
            // stays empty.
            if (list.find { it.isPrimary } == null && !list.isEmpty()) {
                list[0].isPrimary = true
            }
        }

        fieldData.entityData.setLookupFieldValueWithIsPrimaryByApiName(
            fieldData.apiName, list
        )
    }

    /**
     * Only the item whose uuid equals id is marked primary, and all others are cleared. If no uuid
     * matches, none is primary.
     */
    fun changeItemPrimary(id: String) {
        val list = items.mapNotNull { entityItem ->
            val lookupItem = (entityItem as LookupFieldEntityItem).lookupItem
            if (lookupItem != null) {
                LookupItemInput(lookupItem.id, lookupItem.id.uuid == id)
            } else {
                null
            }
        }

        fieldData.entityData.setLookupFieldValueWithIsPrimaryByApiName(
            fieldData.apiName, list
        )
    }

    override fun initFill(element: FormElement?) {
        super.initFill(element)
        (element as? FormLookupFieldListElement)?.let { _element ->
            _element.setLabel(fieldData.label)
            // For a CustomEntity, the name passed to the constructor is used when given. Otherwise
            // the localized type name is lowercased.
            val entityNameForButton: String = if (entityType === ProfileEntityType.CustomEntity) {
                customEntityName ?: GetLang.getProfileEntityType(entityType).lowercase(Locale.getDefault())
            } else {
                GetLang.getProfileEntityType(entityType).lowercase(Locale.getDefault())
            }
            val lng_lookup_field_add_linked_products = GetLang.strById(
                R.string.lng_lookup_field_add_linked_items, entityNameForButton)
            _element.setButtonText(lng_lookup_field_add_linked_products)
        }
    }

    override fun setFillStrategy() {
        setValueStrategy(LookupFieldEntityFillStrategy())
    }
}
