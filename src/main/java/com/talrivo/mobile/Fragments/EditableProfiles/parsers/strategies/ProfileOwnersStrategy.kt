/*
 * Owner drop-down strategy. Its entities are the model's owners, each wrapped as a ClientItem and
 * sorted with the checked-item comparator. Edits go through ProfileOwnersFillStrategy, which reads
 * this strategy's items back to rebuild the owner list.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies

import android.content.Context
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ClientItem
import com.talrivo.mobile.Utils.ComparatorUtility

class ProfileOwnersStrategy(context: Context)
    : ProfileDDStrategyBase(context) {

    override fun getEntities(): List<Client> = model.owners

    override fun getItemInstance(entityData: AbstractEntity): CheckedItem<*> = ClientItem(entityData as Client)

    override fun getComparator() =
        ComparatorUtility.getCheckedItemComparator<CheckedItem<*>>()

    override fun setFillStrategy() {
        setValueStrategy(ProfileOwnersFillStrategy())
    }

    override fun getSystemEntity() = Client::class.java

}
