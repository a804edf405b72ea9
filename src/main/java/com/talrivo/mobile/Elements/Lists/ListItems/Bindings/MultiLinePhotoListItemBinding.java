/*
 * Combines the multi-line binding and the permission flag with a picture, given as raw bytes or a
 * resource id.
 */
package com.talrivo.mobile.Elements.Lists.ListItems.Bindings;

public interface MultiLinePhotoListItemBinding extends MultiLineListItemBinding, ItemWithPermissions {
    byte[] getPicture();

    int getPictureResourceId();
}
