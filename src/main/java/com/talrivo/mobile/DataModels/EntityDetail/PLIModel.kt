/*
 * Detail model for a product relation that snapshots the relation when its id is set and restores
 * that snapshot on cancel.
 */
package com.talrivo.mobile.DataModels.EntityDetail

import android.content.Context
import com.talrivo.libpipeliner.entity.OpptyProductRelation

class PLIModel(context: Context?) : DetailModelBase(context) {
    val relation: OpptyProductRelation
        get() = entityData as OpptyProductRelation

    override fun setEntityId(paramEntityID: String?) {
        super.setEntityId(paramEntityID)
        // Runs after super, so relation reads the entity that super just set.
        relation.createMemento()
    }

    override fun cancel() {
        relation.restoreLastMemento()
    }

    override fun save() {
        // This model does not implement saving itself.
    }
}
