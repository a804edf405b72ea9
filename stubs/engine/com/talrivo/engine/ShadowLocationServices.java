// Stand-in for Google Play services' fused location provider on the phone, which Robolectric's phone lacks:
// the current location is the phone's last GPS fix (a test gives it to Robolectric's LocationManager).
package com.talrivo.engine;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

@Implements(LocationServices.class)
public class ShadowLocationServices {
    /** A client that answers getCurrentLocation with the last GPS fix (null without one); the app calls nothing else. */
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentLocation":
                            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "fused location provider stand-in";
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
