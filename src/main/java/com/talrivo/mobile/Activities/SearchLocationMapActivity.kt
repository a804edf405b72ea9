/*
 * Lets the user pick a place on a Google Map, by typing a query, tapping the map, dragging the
 * marker or jumping to the device location, and hands the chosen Address back to the caller.
 * onCreate wires the toolbar and buttons, starts the network listener, restores a saved address
 * and asks for the map. Once the map is ready, every map or button event goes into
 * retrieveAddress, which runs one Geocoder lookup at a time off the UI thread and stores the
 * result in currentAddress. The setter of currentAddress keeps the confirm button, the search text
 * and the auto-zoom flag in step, and processIntent reads the returned extra in the calling
 * activity.
 */
package com.talrivo.mobile.Activities

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talrivo.mobile.R
import com.talrivo.mobile.Core.NetworkStateReceiver
import com.talrivo.mobile.Core.PermissionHelper
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.UI.CustomToolbar
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import java.io.IOException

class SearchLocationMapActivity : BaseLayoutActivity(),
    OnMapReadyCallback,
    GoogleMap.OnMyLocationChangeListener,
    GoogleMap.OnMarkerDragListener,
    NetworkStateReceiver.NetworkStateReceiverListener {

    private lateinit var toolbar: CustomToolbar

    // region | Lifecycle |
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregisterNetworkStateListener in onDestroy, so the receiver lives exactly
        // as long as the activity.
        registerNetworkStateListener()
        pannel = findViewById(R.id.custom_toolbar_layout)
        toolbar = findViewById(R.id.custom_toolbar)
        toolbar.setSearchHint(R.string.lng_search_location_placeholder)
        toolbar.setImeSendListener {
            this.searchButtonPressed()
        }
        toolbar.asPersistedSearch()
        toolbar.setSearchMode(true)
        // Setup search button
        searchButton = toolbar.customSearchButton
        searchButton.setText(R.string.icon_send)
        val layoutParams = searchButton.layoutParams
        layoutParams.width = Utility.dpToPixels(38)
        searchButton.layoutParams = layoutParams
        searchButton.typeface = FontIconHelper.getMaterialDesignTypeFace(this)
        searchButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary600))
        searchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        searchButton.visibility = View.VISIBLE
        searchButton.setOnClickListener { this.searchButtonPressed() }
        // Setup location button
        locationButton = findViewById(R.id.location_button)
        locationButton.setOnClickListener({ this.locationButtonPressed() })
        setLocationButton = findViewById(R.id.set_location_button)
        setLocationButton.setOnClickListener({ this.setLocationButtonPressed() })

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Must come after the toolbar and setLocationButton are bound, because the currentAddress
        // setter writes to both and they are lateinit.
        currentAddress = savedInstanceState?.getParcelable<Address>(SEARCH_LOCATION_ADDRESS)
        // onMapReady runs later, so the restored address is only drawn once the map exists.
        mapFragment.getMapAsync(this)
    }

    override fun onDestroy() {
        unregisterNetworkStateListener()
        super.onDestroy()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        val address = currentAddress
        if (address != null) {
            savedInstanceState.putParcelable(SEARCH_LOCATION_ADDRESS, address)
        }
    }

    /**
     * Initialised at construction, before onCreate uses it.
     */
    private val networkStateReceiver = NetworkStateReceiver()
    private fun registerNetworkStateListener() {
        networkStateReceiver.addListener(this)

        // From API 33 a runtime receiver must declare whether it is exported, so the flag overload
        // is used there and the older overload below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                networkStateReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                ContextCompat.RECEIVER_EXPORTED
            )
        } else {
            @Suppress("DEPRECATION")
            registerReceiver(
                networkStateReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    private fun unregisterNetworkStateListener() {
        networkStateReceiver.removeListener(this)
        unregisterReceiver(networkStateReceiver)
    }
    // endregion

    // region | Toolbar buttons  |

    override fun getContentLayoutId(): Int {
        return R.layout.activity_search_location_map
    }

    override fun getTabViewPagerContainerId(): Int {
        return 0
    }

    override fun getToolbarTitle(): String {
        return GetLang.strById(R.string.lng_search_location_title)
    }

    override fun setToolbarNavigationButton(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setNavigationButton(R.drawable.icon_close_white,
            { this.onBackPressed() })
    }
    // endregion

    // region | Map fragment |

    private var googleMap: GoogleMap? = null

    private val locManager: LocationManager by lazy {
        getSystemService(LOCATION_SERVICE) as LocationManager
    }

    override fun onMapReady(googleMap: GoogleMap) {
        if (googleMap == null) {
            return
        }

        // Only the my-location layer waits for the permission callback; the map settings and
        // listeners below are applied straight away.
        permissionHelper.requestPermissions(
            PermissionHelper.Permissions.Location,
            { initMap(googleMap) }
        )

        this.googleMap = googleMap
        val uiSettings = googleMap.uiSettings
        uiSettings.setScrollGesturesEnabled(true)
        uiSettings.setZoomControlsEnabled(false)
        uiSettings.setZoomGesturesEnabled(true)
        uiSettings.setMyLocationButtonEnabled(false)
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.setOnMyLocationChangeListener(this)
        googleMap.setOnMarkerDragListener(this)
        // A tap geocodes the tapped point, reports failures and keeps the current zoom.
        googleMap.setOnMapClickListener { latLng ->
            this.retrieveAddress(
                true,
                false,
                latLng.latitude,
                latLng.longitude
            )
        }
        // Show map controls
        arrayOf(pannel, locationButton, setLocationButton).forEach { it.visibility = View.VISIBLE }
        // Puts back the address restored in onCreate and zooms in on it.
        val address = currentAddress
        if (address != null) {
            showMarkerOnMap(LatLng(address.latitude, address.longitude), googleMap, true)
        }
    }

    private fun initMap(googleMap: GoogleMap) {
        googleMap.isMyLocationEnabled = true
    }

    private fun showMarkerOnMap(
        location: LatLng, googleMap: GoogleMap, withZoom: Boolean = false) {

        // A zoomed lookup always lands at level 14, otherwise the camera keeps whatever zoom the
        // user had.
        val zoom = if (withZoom) 14f else googleMap.cameraPosition.zoom
        // Clearing first leaves exactly one draggable marker on the map.
        googleMap.clear()
        googleMap.addMarker(MarkerOptions().position(location).draggable(true))
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom), 250, null)
    }

    override fun onMyLocationChange(location: Location) {
        if (this.googleMap == null || location == null) {
            return
        }

        // Only the first fix after the address was cleared triggers a lookup; it zooms in and
        // stays silent on failure, and later fixes just refresh currentLocation for the location
        // button.
        if (shouldZoomToCurrentLocation) {
            shouldZoomToCurrentLocation = false
            this.retrieveAddress(false, true, location.latitude, location.longitude)
        }
        currentLocation = location
    }

    override fun onMarkerDrag(marker: Marker) {
    }

    override fun onMarkerDragStart(marker: Marker) {
        // Keeps the user from confirming while the marker is between positions; the currentAddress
        // setter turns the button back on when a new address is found.
        setLocationButton.isEnabled = false
    }

    override fun onMarkerDragEnd(marker: Marker) {
        // The drop point is geocoded and failures are shown to the user.
        val location = marker?.position ?: return
        this.retrieveAddress(true, false, location.latitude, location.longitude)
    }

    override fun networkAvailable() {
    }

    private fun showError(description: String) {
        // Skips opening a new dialog while one is still on screen, so repeated failures do not
        // stack dialogs.
        if (errorDialog?.isShowing != true) {
            errorDialog = InfoDialog(this).show(
                GetLang.strById(R.string.lng_search_location_error), description)
        }
    }

    override fun networkUnavailable() {
        showError(R.string.lng_search_location_internet_error)
    }

    private fun showError(descriptionId: Int) {
        val description = GetLang.strById(descriptionId)
        showError(description)
    }

    private var errorDialog: AlertDialog? = null

    // endregion

    // region | Get location address |

    private val geoCoder: Geocoder by lazy { Geocoder(this) }

    private var shouldZoomToCurrentLocation = true
    private var currentLocation: Location? = null

    private fun retrieveAddress(shouldShowFailure: Boolean, withZoom: Boolean, lat: Double, lng: Double) {
        retrieveAddress(shouldShowFailure, withZoom) {
            // Asks for at most five matches and keeps only the first.
            return@retrieveAddress geoCoder.getFromLocation(lat, lng, 5)?.firstOrNull()
        }
    }

    private fun retrieveAddress(shouldShowFailure: Boolean, withZoom: Boolean, executor: () -> Address?) {
        // While a lookup is still running, any new request is dropped rather than queued.
        val thread = geoCoderThread

        if (thread != null) {
            return
        }

        // Every lookup, including a text search, is refused with an error dialog when neither the
        // GPS nor the network provider is enabled.
        if (!isLocationServicesAvailable()) {
            return
        }

        val newThread = Thread {
            var exception: Exception? = null
            var address: Address? = null
            try {
                address = executor()
            }
            catch (e: Exception)
            {
                exception = e
            }


            // The outcome is applied on the UI thread because it touches the map, views and
            // dialogs.
            runOnUiThread {
                try {
                    // Results that arrive after the activity has gone are thrown away.
                    if (this@SearchLocationMapActivity.isDestroyed ||
                        this@SearchLocationMapActivity.isFinishing) {
                        return@runOnUiThread
                    }
                    if (address != null) {
                        googleMap?.let { map ->
                            showMarkerOnMap(
                                LatLng(address.latitude, address.longitude), map, withZoom)
                            // Set only when the map exists, so a result with no map does not
                            // change the chosen address.
                            currentAddress = address
                        }
                        return@runOnUiThread
                    }
                    // A null address with no exception means no match: the chosen address is
                    // cleared and a generic failure text is used. An IOException maps to the
                    // internet error text; any other exception uses its own message, which may be
                    // null.
                    val localizedMessage = when (exception) {
                        null -> {
                            currentAddress = null
                            GetLang.strById(R.string.lng_location_failure)
                        }
                        else -> {
                            if (exception is IOException) {
                                GetLang.strById(R.string.lng_search_location_internet_error)
                            } else {
                                exception.localizedMessage
                            }
                        }
                    }

                    // A null message or a silent request shows nothing.
                    if (localizedMessage != null && shouldShowFailure) {
                        showError(localizedMessage)
                    }
                } finally {
                    // Runs on every path, including the early return, so the next lookup is never
                    // blocked.
                    geoCoderThread = null
                }
            }
        }

        newThread.start()
        // The posted UI block can only run after this method returns, so this assignment is in
        // place before that block clears it.
        geoCoderThread = newThread
    }

    private var geoCoderThread: Thread? = null

    private fun formatAddress(address: Address): String {
        val addressStreetName = address.thoroughfare ?: ""
        val addressStreetNumber = address.subThoroughfare ?: ""
        val addressCity = address.locality ?: ""
        val addressZip = address.postalCode ?: ""
        val addressCountry = address.countryName ?: ""

        // Street and house number form one part, for example "Main St" and "5" give "Main St 5".
        var addressText = if (!TextUtils.isEmpty(addressStreetName)) addressStreetName else ""
        if (!TextUtils.isEmpty(addressStreetNumber)) {
            addressText += " $addressStreetNumber"
        }

        // Empty parts are dropped and the rest joined with ", ", so street "Main St", number "5",
        // city "Springfield", zip "12345" and no country give "Main St 5, Springfield, 12345".
        return listOf(addressText, addressCity, addressZip, addressCountry)
            .filter { it.isNotEmpty() }
            .joinToString()
    }

    private lateinit var locationButton: FloatingActionButton
    private lateinit var setLocationButton: AppCompatButton
    private lateinit var searchButton: AppCompatButton
    private lateinit var pannel: ViewGroup


    /**
     * Single point that syncs the UI with the selection: a non-null address enables the confirm
     * button and writes its formatted text into the search field. A null address disables the
     * button, empties the text and lets the next location fix zoom again.
     */
    private var currentAddress: Address? = null
        set(value) {
            field = value
            setLocationButton.isEnabled = value != null
            toolbar.setSearchText(if (value != null) formatAddress(value) else "")
            shouldZoomToCurrentLocation = value == null
        }

    // endregion

    // region | Buttons |

    private fun searchButtonPressed() {
        toolbar.hideKeyboard()

        val query = toolbar.searchText
        // An empty query does nothing beyond hiding the keyboard.
        if (TextUtils.isEmpty(query)) {
            return
        }

        this.retrieveAddress(true, false) {
            // Forward geocoding of the typed text, keeping the first of up to five matches.
            val addressList = geoCoder.getFromLocationName(query, 5)
            return@retrieveAddress addressList?.firstOrNull()
        }
    }

    private fun locationButtonPressed() {
        toolbar.hideKeyboard()

        // Does nothing until at least one location fix has arrived and the map is ready.
        val location: Location = this.currentLocation ?: return
        if (googleMap == null) {
            return
        }

        this.retrieveAddress(true, true, location.latitude, location.longitude)
    }

    /* Check whether a location provider is enabled */
    private fun isLocationServicesAvailable(): Boolean {
        val isProviderEnabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!isProviderEnabled) {
            showError(R.string.lng_search_location_location_error)
        }
        return isProviderEnabled
    }

    private fun setLocationButtonPressed() {
        val data = Intent()
        data.putExtra(SEARCH_LOCATION_ADDRESS, currentAddress)
        // The button is only enabled while currentAddress is non-null, and RESULT_FIRST_USER is
        // the code processIntent expects.
        this.finishWithResult(Activity.RESULT_FIRST_USER, data)
    }

    // endregion


    companion object {
        const val SEARCH_LOCATION_ADDRESS = "SearchLocationAddress"

        /**
         * Returns null unless the result is RESULT_FIRST_USER, the request code is one of
         * SUPPORTED_REQUESTS and an intent came back; otherwise it returns the Address extra.
         */
        @JvmStatic
        fun processIntent(requestCode: Int, resultCode: Int, data: Intent?): Address? {
            if (resultCode != Activity.RESULT_FIRST_USER
                || requestCode !in SUPPORTED_REQUESTS
                || data == null
            ) {
                return null
            }

            return data.getParcelableExtra<Address>(SEARCH_LOCATION_ADDRESS)
        }

        @JvmStatic
        fun launch(activity: Activity, requestId: Int) {
            val intent = Intent(activity, SearchLocationMapActivity::class.java)
            activity.startActivityForResult(intent, requestId)
        }

        const val REQUEST_SEARCH_LOCATION_ID = 9009
        const val REQUEST_SEARCH_LOCATION_FIELD_ID = 9010
        /**
         * Request codes accepted by processIntent; a result for any other code is ignored.
         */
        val SUPPORTED_REQUESTS = intArrayOf(REQUEST_SEARCH_LOCATION_ID, REQUEST_SEARCH_LOCATION_FIELD_ID)
    }
}
