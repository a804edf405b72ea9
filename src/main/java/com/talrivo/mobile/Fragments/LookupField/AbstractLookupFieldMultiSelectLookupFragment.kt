/*
 * Reads the lookup field's API name and entity type from the screen parameters during setup. It
 * then uses that entity type for the title, the empty-list image and multi-selection.
 * setPropertiesToModel must run before the title or image is asked for, or both come back null.
 */
package com.talrivo.mobile.Fragments.LookupField

import android.graphics.drawable.Drawable
import android.os.Bundle

import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.DataModels.Lookups.AbstractCommonItemsLookupModel
import com.talrivo.mobile.Fragments.Lookup.CommonLookupFragment
import com.talrivo.mobile.Utils.EmptyScreenHelper
import com.talrivo.mobile.Utils.GetLang

abstract class AbstractLookupFieldMultiSelectLookupFragment<T : AbstractCommonItemsLookupModel> : CommonLookupFragment<T>() {
    companion object {
        const val FIELD_ENTITY_TYPE = "FIELD_ENTITY_TYPE"
        const val FIELD_API_NAME = "FIELD_API_NAME"
    }

    private var entityType: ProfileEntityType? = null

    /**
     * The model gets the API name and this fragment keeps the entity type. A missing or wrongly
     * typed value falls back to an empty name or ProfileEntityType.Unknown.
     */
    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)

        dataModel?.apiName = params?.getValue(FIELD_API_NAME) as? String ?: ""
        entityType = params?.getValue(FIELD_ENTITY_TYPE) as? ProfileEntityType ?: ProfileEntityType.Unknown
    }

    override val getEntityTypeName: String? get() = entityType?.let { GetLang.getProfileEntityType(it) }

    override fun onlyOneCanBeSelected(): Boolean = false

    override fun getEmptyListDrawable(): Drawable? {
        // Null only before setPropertiesToModel has run, because after that the type is at least
        // Unknown.
        val type = entityType ?: return null
        return EmptyScreenHelper.LookupField(requireContext(), type).getImage()
    }
}
