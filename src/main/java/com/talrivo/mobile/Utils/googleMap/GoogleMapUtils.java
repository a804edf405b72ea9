/*
 * Static helpers for a Google Map and a tab pager. One replaces all map markers with a single
 * marker and can animate the camera to it. Another animates the camera to a location, and a third
 * flips an activity's current pager between its first two tabs.
 */
package com.talrivo.mobile.Utils.googleMap;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talrivo.mobile.Activities.BaseLayoutActivity;
import com.talrivo.mobile.UI.TabPager.BaseTabViewPager;

public final class GoogleMapUtils
{
    public static void showMarkerOnMap(LatLng mLatLng, GoogleMap mMap, boolean animateMap){
        // Clearing runs before the null check, so a null location still leaves the map with no
        // markers.
        mMap.clear();
        if(mLatLng == null) return;
        mMap.addMarker(new MarkerOptions().position(mLatLng));
        if(animateMap) GoogleMapUtils.zoomToLocation(mLatLng, mMap);
    }

    public static void zoomToLocation(LatLng mLatLng, GoogleMap mMap){
        // The arguments are zoom level 14, a 250 ms animation and no completion callback.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14), 250, null);
    }

    public static void toggleListAndMapView(BaseLayoutActivity activity)
    {
        BaseTabViewPager pager = activity.getCurrentTabPager();
        if (pager != null){
            int selIndex = pager.getSelectedTabIndex();
            // Index 0 goes to 1, and any other index, such as 1 or 2, goes to 0.
            activity.getCurrentTabPager().selectTab(selIndex == 0 ? 1 : 0);
        }
    }
}
