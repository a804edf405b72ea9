/*
 * Multi-select tag lookup shared by fragments whose model is a LacoTagsLookupModel subtype. It
 * changes how SelectMultipleAbstractEntityFragment draws each row: the picture is a shape in the
 * tag's color and the name is the item's value. It also sets the title, the empty-list image and
 * text, and keeps the toolbar, done button and select-all checkbox shown.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.LacoTagItem
import com.talrivo.mobile.DataModels.Lookups.LacoTagsLookupModel
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.UtilityKt

abstract class LacoTagsLookupFragmentBase<D : LacoTagsLookupModel> :
    SelectMultipleAbstractEntityFragment<D>() {

    @StringRes
    override fun getTitleResource(): Int {
        return R.string.lng_tags_add_tags_title
    }

    override fun setEntityPicture(itemPhoto: AvatarPhoto, item: CheckedItem<*>?) {
        (item as? LacoTagItem)?.apply {
            // Shape sized 9 dp, filled with the tag's own color.
            itemPhoto.setEntityPicture(UtilityKt.createShapeDrawable(Utility.dpToPixels(9), getColor()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setEntityName(itemName: TextView, item: CheckedItem<*>) {
        super.setEntityName(itemName, item)
        // Replaces whatever name the superclass set with the item's value.
        itemName.text = item.value
    }

    override fun getEmptyListDrawable(): Drawable? {
        return ContextCompat.getDrawable(requireContext(), R.drawable.icon_general_emptyscreen_placeholder)
    }

    override fun getEmptyListText(): String {
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Tag))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun hideToolbar(): Boolean {
        return false
    }

    override fun isDoneButtonVisible(): Boolean {
        return true
    }

    override fun showSelectAllCheckbox(): Boolean {
        return true
    }
}
