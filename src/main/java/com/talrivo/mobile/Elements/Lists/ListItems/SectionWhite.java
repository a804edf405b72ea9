/*
 * Section header with a white background. It overrides the color hook that Section.init applies
 * during construction, so the white is set when the view is created.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class SectionWhite extends Section {
    public SectionWhite(Context context) {
        super(context);
    }

    public SectionWhite(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutBackgroundColor() {
        return Color.WHITE;
    }
}
