/*
 * Compares the device API level to a version code inclusively, so KitKat itself passes isAbove19.
 */
package com.talrivo.handygridview.utils;

import android.os.Build;

public class SdkVerUtils {

    public static boolean isAbove19() {
        return isAboveVersion(Build.VERSION_CODES.KITKAT);
    }


    public static boolean isAboveVersion(int versionCode) {
        return Build.VERSION.SDK_INT >= versionCode;
    }
}
