/*
 * Base for feed list bindings that share name formatting. Names lose their bold tags. When a name
 * is flagged deleted, it is also wrapped in a localized deleted or inactive format, and the flag
 * is kept so callers can color it.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Feed

import android.content.Context
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.DataModels.Preview.Sort.BaseItemBinding
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

open class FeedHelperStandardBindBase<T: DisplayableItem>(
    val context: Context,
    item: T
): BaseItemBinding<T>(item), ItemBinding {

    /**
     * toString returns name, so a DeletedName can be passed straight into String.format.
     * appendDeleted changes name in place.
     */
    data class DeletedName(var name: String, val isDeleted: Boolean = false) {
        override fun toString(): String {
            return name
        }

        fun appendDeleted(text: String) {
            name += text
        }
    }

    enum class DeletedOrInactive(val textId: Int) {
        Inactive(R.string.lng_entity_inactive),
        Deleted(R.string.lng_entity_deleted)
    }

    /**
     * A null isDeleted counts as not deleted.
     */
    protected fun getDeletedStrippedName(name: String, isDeleted: Boolean?, format: DeletedOrInactive): DeletedName {
        val text = stripText(name)
        return if (isDeleted == true) {
            DeletedName(GetLang.strById(format.textId, text), true)
        } else {
            DeletedName(text, false)
        }
    }

    /**
     * Only bold tags are removed; other markup is left as is.
     */
    protected fun stripText(text: String): String = text.replace("<b>", "").replace("</b>", "")
}
