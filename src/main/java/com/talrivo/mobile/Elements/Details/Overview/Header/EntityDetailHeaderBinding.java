package com.talrivo.mobile.Elements.Details.Overview.Header;

/**
 * The values a detail header shows. Colors are returned as resource ids, not resolved color
 * values.
 */
public interface EntityDetailHeaderBinding {
    String getBigTitle();

    String getSmallTitle();

    byte[] getSquarePhoto();

    int getSquarePhotoResourceId();

    String getTinyTitle();

    int getBgColor();

    int getStatusBarColor();

    /** Returns false to hide the header view from screen. */
    boolean isHeaderVisible();
}
