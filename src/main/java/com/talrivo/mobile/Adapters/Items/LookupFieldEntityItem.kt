/*
 * Turns the entity behind a lookup field into a checkable list item with a name, a photo or icon,
 * and a deleted flag. The init block dispatches on the entity's runtime type to one of the private
 * init overloads. Each overload sets the value, the photo, a fallback drawable and whether the
 * photo is drawn in a circle. Accounts, contacts and clients take these from their own item
 * classes, and the other types get a fixed icon. A null entity gets the unknown-item icon and no
 * photo.
 */
package com.talrivo.mobile.Adapters.Items

import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.CustomEntity
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Product
import com.talrivo.libpipeliner.entity.Quote
import com.talrivo.libpipeliner.entity.bases.Activity
import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.orm.LookupItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.ActivityIconMapping
import com.talrivo.mobile.Utils.EntityUtilsKt

class LookupFieldEntityItem(entity: AbstractEntity?) : CheckedItemWithPhoto<AbstractEntity>(entity) {
    /**
     * Declared above the init block, so its default true is assigned first and the init overloads
     * can override it; placed below, it would overwrite their choice.
     */
    private var showCirclePhoto = true
    var lookupItem: LookupItem? = null
        private set
    var hasPrimaryAllowed: Boolean = false
        private set

    /**
     * The primary constructor and its init block run first, so lookupItem and hasPrimaryAllowed
     * are still null and false while the item is being filled.
     */
    constructor(lookup: LookupItem, hasLookupIsPrimary: Boolean = false) : this(lookup.entity) {
        lookupItem = lookup
        hasPrimaryAllowed = hasLookupIsPrimary
    }

    // Fills name and picture by the entity type; a missing entity is shown as unavailable
    init {
        // Works on the constructor parameter, which allows the smart casts in the when; an entity
        // of an unlisted type skips the type-specific setup but still gets its deleted flag.
        if (entity != null) {
            when (entity) {
                is AddressbookBase -> init(entity)
                is LeadOpportunityBase -> init(entity)
                is Product -> init(entity)
                is Client -> init(entity)
                is Activity -> init(entity)
                is Quote -> init(entity)
                is CustomEntity -> init(entity)
            }

            setIsDeleted(EntityUtilsKt.isDeleted(entity))
        } else {
            setUnavailable()
        }
    }

    private fun setUnavailable() {
        setPhoto(null)
        setPhotoResourceId(R.drawable.icon_unknown_item)
    }

    /**
     * Only Account and Contact are handled, so any other AddressbookBase subtype leaves value and
     * photo unset; accounts show a square photo.
     */
    private fun init(e: AddressbookBase) {
        if (e is Account) {
            val item = AccountItem(e)
            setValue(item.getValue())
            showCirclePhoto = false
            setPhoto(item.getPhoto())
            setPhotoResourceId(item.getPhotoResourceId())
        } else if (e is Contact) {
            val item = ContactItem(e)
            setValue(item.getValue())
            showCirclePhoto = true
            setPhoto(item.getPhoto())
            setPhotoResourceId(item.getPhotoResourceId())
        }
    }

    private fun init(e: LeadOpportunityBase) {
        setPhoto(null)
        showCirclePhoto = true
        setPhotoResourceId(if (e is Lead) R.drawable.icon_lead_item else R.drawable.icon_opportunity_item)
        setValue(e.name)
    }

    private fun init(e: Product) {
        setPhoto(null)
        showCirclePhoto = true
        setPhotoResourceId(R.drawable.icon_product_item)
        setValue(e.name)
    }

    private fun init(e: Quote) {
        setPhoto(null)
        showCirclePhoto = true
        setPhotoResourceId(R.drawable.icon_quotes_item)
        setValue(e.name)
    }

    private fun init(e: CustomEntity) {
        setPhoto(null)
        showCirclePhoto = true
        setPhotoResourceId(R.drawable.icon_custom_entity_item)
        setValue(e.name)
    }

    private fun init(e: Client) {
        val item = ClientItem(e)
        setPhoto(item.getPhoto())
        showCirclePhoto = true
        setPhotoResourceId(item.getPhotoResourceId())
        setValue(item.getValue())
    }

    private fun init(e: Activity) {
        setPhoto(null)
        showCirclePhoto = true
        // activityType must be non-null here or the !! throws during construction; its icon id is
        // mapped to a drawable.
        setPhotoResourceId(ActivityIconMapping.getActivityIcon(e.activityType!!.getIconId()))
        setValue(e.subject)
    }

    override fun showCircledPhoto(): Boolean {
        return showCirclePhoto
    }
}
