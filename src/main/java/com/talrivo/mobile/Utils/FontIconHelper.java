/*
 * Caches two icon typefaces in static fields and applies one of them, together with a glyph
 * string, to a text view. The getters build each typeface lazily on first use. setIcon is the
 * common last step of every set method.
 */
package com.talrivo.mobile.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Shows icon-font glyphs in text views. The glyph is a string resource; the two fonts are loaded
 * from the assets once and kept.
 */
public final class FontIconHelper {

    private static final String MATERIAL_DESIGN_FONT = "fonts/MaterialIcons-Regular.ttf";
    private static final String ICOMOON_FONT = "fonts/icomoon.ttf";

    private static Typeface materialDesignTypeface;
    private static Typeface icoMoonTypeface;

    private FontIconHelper() {}

    /**
     * synchronized keeps two threads from both creating the typeface on first use; later calls
     * just return the cached field.
     */
    public static synchronized Typeface getMaterialDesignTypeFace(Context context) {
        if (materialDesignTypeface == null) {
            // Read through the application context's assets, so the result does not depend on
            // which view's context asked first.
            materialDesignTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), MATERIAL_DESIGN_FONT);
        }
        return materialDesignTypeface;
    }

    public static synchronized Typeface getIcoMoonTypeFace(Context context) {
        if (icoMoonTypeface == null) {
            icoMoonTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), ICOMOON_FONT);
        }
        return icoMoonTypeface;
    }

    public static void setMaterialDesignIcon(TextView view, int iconRes) {
        setMaterialDesignIcon(view, iconRes, -1);
    }

    /**
     * A color of -1 keeps the view's text color.
     */
    public static void setMaterialDesignIcon(TextView view, int iconRes, int color) {
        setIcon(view, getMaterialDesignTypeFace(view.getContext()), iconRes, color);
    }

    public static void setIcoMoonIcon(TextView view, int iconRes, int color) {
        setIcon(view, getIcoMoonTypeFace(view.getContext()), iconRes, color);
    }

    /**
     * Sets the typeface first, then the text, then the optional color; the typeface passed in need
     * not come from this class.
     */
    public static void setIcon(TextView view, Typeface typeface, int iconRes, int color) {
        view.setTypeface(typeface);
        // setText with an int reads a string resource, so iconRes names the glyph's string
        // resource, not a code point.
        view.setText(iconRes);
        if (color != -1) view.setTextColor(color);
    }
}
