/*
 * Adds a geo-position query to the preview base so account and contact previews can both be asked
 * for map positions.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;

import com.talrivo.libpipeliner.services.domain.geo.GeoPositionResult;

public abstract class AddressbookPreviewModelBase extends PreviewModelBase {

    public AddressbookPreviewModelBase(Context context) {
        super(context);
    }

    public abstract GeoPositionResult findGeoByProfile() throws Exception;
}
