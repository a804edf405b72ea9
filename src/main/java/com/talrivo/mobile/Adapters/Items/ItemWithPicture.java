/*
 * Picture source for an item, either photo bytes or a resource id, plus flags that control how the
 * avatar is shown.
 */
package com.talrivo.mobile.Adapters.Items;

public interface ItemWithPicture
{
    byte[] getPhoto();
    int getPhotoResourceId();
    boolean showAvatarChar();
    boolean showCircledPhoto();
}
