/*
 * Base for multiple-selection sharing lookups that supplies the sharing title, the empty-screen
 * placeholder and a localized empty message. SharingItem rows take their avatar from the shared
 * entity; other items use the base behaviour.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.SharingItem;
import com.talrivo.mobile.DataModels.Sharing.LacoSharingLookupModelBase;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

abstract public class SharingLookupFragment<D extends LacoSharingLookupModelBase> extends SelectMultipleAbstractEntityFragment<D> {

    @Override
    protected String getEmptyListText() {
        // The empty text is the localized empty-list format with the localized sharing name put in
        // its placeholder via String.format.
        String formatString = GetLang.strById(R.string.lng_empty_list);
        String resourceName = GetLang.strById(R.string.lng_empty_list_Sharing);
        return String.format(formatString, resourceName);
    }

    @Override
    protected int getTitleResource() {
        return R.string.lng_overview_sharing;
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_sharing_emptyscreen_placeholder);
    }

    @Override
    protected void setEntityPicture(AvatarPhoto avatarPhoto, CheckedItem<?> entity) {
        // Only SharingItem carries an entity for the avatar; anything else falls back to the base
        // method.
        if (entity instanceof SharingItem) {
            SharingItem sharingItem = (SharingItem)entity;
            avatarPhoto.fill(sharingItem.getEntity());
        } else {
            super.setEntityPicture(avatarPhoto, entity);
        }
    }
}
