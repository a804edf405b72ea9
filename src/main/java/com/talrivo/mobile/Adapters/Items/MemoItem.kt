/*
 * Checkable memo item labeled by the memo subject, or by the stored value when no entity is set.
 */
package com.talrivo.mobile.Adapters.Items

import com.talrivo.libpipeliner.entity.Memo

class MemoItem : CheckedItem<Memo> {
    constructor(entityData: Memo) : super(entityData)

    override fun getValue(): String? {
        return if (entity != null) entity!!.subject else value
    }
}
