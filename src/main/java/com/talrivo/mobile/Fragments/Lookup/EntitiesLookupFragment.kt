/*
 * Base fragment for lookups whose list mixes entity types. It supplies an EntitiesLookupAdapter
 * built from the fragment's creator and aeItems. It can also produce a display name for an entity
 * through that entity's single-line list binding.
 */
package com.talrivo.mobile.Fragments.Lookup

import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase
import com.talrivo.mobile.DataModels.Preview.Sort.Account.AccountSortByName
import com.talrivo.mobile.DataModels.Preview.Sort.ClientStandardBind
import com.talrivo.mobile.DataModels.Preview.Sort.Contact.ContactSortByName
import com.talrivo.mobile.DataModels.Preview.Sort.Lead.LeadSortByName
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByName
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.SingleLineListItemBinding
import com.talrivo.mobile.Utils.getContextNn

/**
 * These use the same numbering as EntitiesLookupAdapter.getItemViewType.
 */
private const val viewTypeLead = 0
private const val viewTypeOppty = 1
private const val viewTypeAccount = 2
private const val viewTypeContact = 3
private const val viewTypeClient = 4
private const val viewTypeUnit = 5

abstract class EntitiesLookupFragment<D : LookupModelBase> : LacoLookupFragment<D>() {

    override fun getAdapterInternal(): EntitiesLookupAdapter<DisplayableItem> {
        return EntitiesLookupAdapter(getContextNn(), creator, aeItems)
    }

    /**
     * The name comes from the first value of the binding chosen for the entity's class. Any other
     * entity class throws NotImplementedError.
     */
    private fun getEntityName(entity: AbstractEntity): String {
        val bind: SingleLineListItemBinding = when (entity) {
            is Lead -> LeadSortByName(entity)
            is Opportunity -> OpptySortByName(entity)
            is Account -> AccountSortByName(entity)
            is Contact -> ContactSortByName(entity)
            is Client -> ClientStandardBind(entity)
            else -> TODO("not implemented")
        }
        return bind.firstValue
    }
}
