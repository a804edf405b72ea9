// Stand-in for the Google Maps renderer of Play services, which Robolectric's phone lacks: a shadow of
// com.google.android.gms.maps.MapsInitializer that installs MapStandIn's factories.
package com.talrivo.engine;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.MapsInitializer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MapsInitializer.class)
public class ShadowMapsInitializer {
    @Implementation
    protected static int initialize(Context context) {
        MapStandIn.initialize();
        return ConnectionResult.SUCCESS;
    }
}
