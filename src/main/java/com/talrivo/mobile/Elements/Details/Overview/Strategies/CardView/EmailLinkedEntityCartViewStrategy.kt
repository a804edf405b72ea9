/*
 * Builds the linked-entity card items for an email's detail view from the email's own related
 * entities, not from relation records. loadModelData requires sourceEntity to be a RemoteEmail,
 * since the cast fails otherwise. It wraps each related entity in an ActivityLinkedItem, sorts the
 * list and stores it in items.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView

import android.content.Context
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation
import com.talrivo.libpipeliner.entity.remote.RemoteEmail
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase
import com.talrivo.mobile.Utils.ComparatorUtility
import com.talrivo.mobile.Utils.LinkedEntityInfo
import java.util.Collections

class EmailLinkedEntityCartViewStrategy(context: Context, model: EntityModelBase): EntityRelationCardViewStrategy<DisplayableItem, FormEditableEntityRelation>(context, model) {

    /**
     * Returns null, so this strategy supplies no relation list or wrappers of its own. Its items
     * come only from loadModelData.
     */
    override fun getRelations(): Nothing? {
        return null
    }

    override fun createWrapper(entity: AbstractEntity): Nothing? {
        return null
    }

    override fun loadModelData() {
        val entity: RemoteEmail = sourceEntity as RemoteEmail
        val result: MutableList<ActivityLinkedItem> = mutableListOf()

        val infoArray: Array<AbstractEntity> = entity.relatedEntities

        if (infoArray.isEmpty()) {
            // With no related entities, one placeholder item built from the empty info is still
            // added, so the card always has at least one row.
            result += ActivityLinkedItem(LinkedEntityInfo.getEmptyInfo())
        } else {
            for (relResItem in infoArray) {
                val linkedInfoItem = LinkedEntityInfo.getLinkedEntityInfo(null, relResItem)
                val relationItem = ActivityLinkedItem(linkedInfoItem)
                result += relationItem
            }
        }

        // The empty placeholder is sorted with the rest, so the same comparator orders every list
        // that reaches items.
        Collections.sort(result, ComparatorUtility.getRelationItemComparator())

        items = result
    }
}
