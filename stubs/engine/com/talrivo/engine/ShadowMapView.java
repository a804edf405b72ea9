// Stand-in for the Google Maps renderer of Play services, which Robolectric's phone lacks: a shadow of
// com.google.android.gms.maps.MapView whose map is the plain one of MapStandIn.
package com.talrivo.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The map is made at onCreate, as the real view makes it; getMapAsync hands it over on the main thread once it exists. */
@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    @RealObject
    private MapView real;
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Implementation
    protected void onCreate(Bundle state) {
        if (map == null) {
            MapsInitializer.initialize(real.getContext());
            map = MapStandIn.create(real);
            waiting.forEach(this::handOver);
            waiting.clear();
        }
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            handOver(callback);
        }
    }

    private void handOver(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
