/*
 * Shows the model's cities as swipeable map pages, or a single empty field when there are none.
 * Each page asks getLocationFromCity for coordinates. On a cache miss, a background geocode runs
 * in the adapter's coroutine scope, stores the result in cityToLocation and then configures that
 * page again. The map is shared by all pages, so once a city's result is stored, later pages and
 * rebinds reuse it without geocoding.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerAddressbookInfo
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerAddressBookItemMapView
import com.talrivo.mobile.Fragments.Voyager.VoyagerViewPagerAdapter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoyagerProfitableCitiesCard(
    adapter: FieldAdapterProtocol,
    model: VoyagerProfitableCitiesModel
) : VoyagerCardField<VoyagerProfitableCitiesModel>(adapter, model) {

    /**
     * Keyed by city name. A stored null means geocoding finished without a location, so
     * containsKey, not the value, decides whether to geocode again.
     */
    private val cityToLocation = mutableMapOf<String, LatLng?>()

    override fun getSubFields(): List<FieldProtocol> {
            val size = model.cities.size
            // With no cities the pager is skipped and only the empty text is shown.
            if (size == 0) {
                return listOf(getEmptyField(model.emptyText))
            }

            val adapterForViewPager = object : VoyagerViewPagerAdapter<VoyagerAddressBookItemMapView>() {
                override fun getCount() = size

                override fun createView(context: Context, position: Int) = VoyagerAddressBookItemMapView(context)

                override fun configureView(position: Int, view: VoyagerAddressBookItemMapView) {
                    val city = model.cities[position]

                    // Held weakly so the pending geocode does not keep the page view alive after
                    // it is gone.
                    val weakView = WeakReference(view)

                    // Reconfigure the page once the location has been resolved
                    val location = getLocationFromCity(view.context, city.cityName) {
                        // The second pass finds the cached entry and gets a location (or a stored
                        // null); if the view has been collected, nothing happens.
                        weakView.get()?.let { view -> configureView(position, view) }
                    }

                    val item = VoyagerAddressbookInfo.itemFromValue(
                        city.opportunityCount,
                        city.opportunityValue.value,
                        city.opportunityValue.symbol
                    )

                    view.configure(location, city.cityName, item)
                }
            }

            return listOf(
                VoyagerViewPagerWithDotsField(adapter, adapterForViewPager)
            )
        }

    // Returns the cached location, or null while it is being geocoded in the background
    private fun getLocationFromCity(context: Context, city: String, loaded: () -> Unit): LatLng? {
        // A cached null also returns here, so a city that failed to resolve is not looked up
        // again.
        if (cityToLocation.containsKey(city)) {
            return cityToLocation[city]
        }

        adapter.launch {
            // The Geocoder call runs on the IO dispatcher; the cache write and callback follow in
            // the launched coroutine once it returns.
            val position = withContext(Dispatchers.IO) { getLocationFromCityAsync(context, city) }

            cityToLocation[city] = position

            loaded()
        }

        return null
    }

    private fun getLocationFromCityAsync(context: Context, city: String): LatLng? {
        try {
            // Asks for at most one match. A null list, an empty list or any exception all end in
            // null, which the caller caches like a real result.
            val locations = Geocoder(context).getFromLocationName(city, 1)
                ?: return null

            if (locations.isNotEmpty()) {
                val address = locations[0]

                return LatLng(address.latitude, address.longitude)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
