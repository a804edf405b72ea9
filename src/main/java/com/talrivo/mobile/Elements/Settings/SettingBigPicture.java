/*
 * A settings row variant that shows one large image. It replaces the parent's init with its own
 * layout and assigns only the image and the bottom divider. Parent features that rely on other
 * views, such as the name, the switch or row clicks, are not wired here.
 */
package com.talrivo.mobile.Elements.Settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;

public class SettingBigPicture extends Setting {
    private ImageView image;

    public SettingBigPicture(Context context) {
        super(context);
    }

    public SettingBigPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.element_setting_big_picture, this);

        image = (ImageView) findViewById(R.id.imageView);
        // Assigned so that dividersVisibility can still show or hide the bottom divider.
        bottom_divider = findViewById(R.id.bottom_divider);
    }

    public Setting setImage(int resId) {
        image.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        return this;
    }
}
