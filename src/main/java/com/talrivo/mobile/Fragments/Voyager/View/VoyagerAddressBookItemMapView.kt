/*
 * Puts a non-interactive map on the left of the address-book item, centered on a given location.
 * Two inputs arrive in either order: configure sets the location, and the asynchronous map
 * callback sets googleMap. Both paths call updateLocation, so the camera moves once both are
 * present.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.VoyagerAddressBookItemMapBinding

class VoyagerAddressBookItemMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VoyagerAddressBookItemView(context, attrs, defStyleAttr) {
    private var googleMap: GoogleMap? = null
    private var location: LatLng? = null

    /**
     * This returns without effect while either value is missing, at zoom level 8 otherwise.
     */
    private fun updateLocation() {
        val map = googleMap ?: return
        val location = location ?: return
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 8f))
    }

    fun configure(location: LatLng?, name: String, row: Row) {
        // A null location leaves the camera where it was.
        this.location = location
        updateLocation()

        configure(name, row, null)
    }

    init {
        binding.leftView.setLayoutResource(R.layout.voyager_address_book_item_map)
        val mapBinding = VoyagerAddressBookItemMapBinding.bind(binding.leftView.inflate())

        // The MapView needs onCreate before getMapAsync. No saved state is passed here.
        mapBinding.mapView.onCreate(null)
        mapBinding.mapView.getMapAsync { map ->
            googleMap = map
            // All gestures are disabled, so the map only displays the location.
            map.uiSettings.setAllGesturesEnabled(false)

            updateLocation()
        }
    }
}
