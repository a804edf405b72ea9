// Stand-in for the Google Maps renderer of Play services, which Robolectric's phone lacks: a shadow of
// com.google.android.gms.maps.SupportMapFragment whose map is the plain one of MapStandIn.
package com.talrivo.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The fragment's view is an empty frame; getMapAsync hands over its map on the main thread. */
@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {
    private View view;
    private GoogleMap map;

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        view = new FrameLayout(inflater.getContext());
        return view;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map == null) {
                MapsInitializer.initialize(view.getContext());
                map = MapStandIn.create(view);
            }
            callback.onMapReady(map);
        });
    }
}
