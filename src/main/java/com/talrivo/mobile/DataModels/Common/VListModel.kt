/*
 * List model that owns its children: disposing it disposes every item, and a removal disposes the
 * item only if it was present.
 */
package com.talrivo.mobile.DataModels.Common

interface VListModel<CH : VModel> : VModel {
    var items: MutableList<CH>

    override fun dispose() {
        items.forEach { it.dispose() }
    }

    fun remove(item: CH) {
        if (items.remove(item))
            item.dispose()
    }

    fun remove(index: Int) {
        val item = items.getOrNull(index) ?: return
        remove(item)
    }
}
