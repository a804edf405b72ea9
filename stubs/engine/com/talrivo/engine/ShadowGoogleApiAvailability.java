// Stand-in for Google Play services on the phone, which Robolectric's phone lacks: a test that needs them
// (push messages) sets installed; they are missing otherwise, as on a phone without them.
package com.talrivo.engine;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    /** Whether the phone has Play services; a test that sets it clears it in its @After. */
    public static volatile boolean installed;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return installed ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
