/*
 * Adapts the profile photo view to a picture form element, storing and returning the image as raw
 * bytes through the profile image methods.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.util.AttributeSet;

public class FormPicture extends ProfilePhoto implements PictureFormElement {

    public FormPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setIsSquare(boolean value) {
        // Passes the square flag through unchanged to the profile photo.
        super.setIsSquare(value);
    }

    @Override
    public void setByteValue(byte[] value) {
        setProfileImage(value);
    }

    @Override
    public byte[] getByteValue() {
        return super.getProfileImage();
    }
}
