/*
 * A base for searchable lookup screens that derives everything from the data model's relation
 * entity class: the empty-list icon, the plural entity name, the empty text and the toolbar title.
 * Without a model these give null or an empty string. The title is set after the model arrives,
 * and the empty elements are refreshed then so they pick up the name.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.R
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ClassItem
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang

abstract class CommonLookupFragment<T: LookupModelBase> : LookupFragmentWithSearch<T>() {
    override fun getCurEntityClass(): Class<out AbstractEntity>?
        = (dataModel as LookupModelBase?)?.getRelationEntityClass()

    override fun getEmptyListDrawable(): Drawable? {
            return (dataModel as LookupModelBase?)?.getRelationEntityClass()?.let { entityClass ->
                ClassItem.EntityClasses.values().first { it.getCurClass() == entityClass }.run {
                    ContextCompat.getDrawable(requireContext(), getClassEmptyIconResource())
                }
            }
        }

    protected open val getEntityTypeName : String? get() {
        return (dataModel as LookupModelBase?)?.getRelationEntityClass()?.let { entityClass ->
            GetLang.getEntityTypePlural(entityClass)
        }
    }

    override fun getEmptyListText(): String {
        // The plural name fills the lng_empty_list pattern as its format argument, and with no
        // name the text is "".
        return getEntityTypeName?.let { it ->
            String.format(GetLang.strById(R.string.lng_empty_list), it)
        } ?: ""
    }

    override fun isSetToolbarTitleAfterModel(): Boolean = true

    override fun setToolbarTitleAfterModel(toolbarHelper: ToolbarHelper?) {
        // With no entity name, both the title and the empty elements are left as they were.
        getEntityTypeName ?: return

        toolbarHelper?.setTitle(GetLang.strById(R.string.lng_lookup_field_add_linked_items, getEntityTypeName))
        setupEmptyElements()
    }

    override fun isAddNewButtonVisible(): Boolean {
        return false
    }

    override fun setEntityPicture(itemPhoto: AvatarPhoto, item: CheckedItem<*>) {
        // Items whose entity is not an AbstractEntity get no picture. Lead and opportunity
        // entities fill the avatar by their class, and all others fill it as a DisplayableItem.
        val entity = item.entity as? AbstractEntity ?: return

        when(entity) {
            is LeadOpportunityBase -> {
                itemPhoto.fill(entity::class.java)
            }
            else -> {
                itemPhoto.fill(entity as DisplayableItem?)
            }
        }
    }

}
