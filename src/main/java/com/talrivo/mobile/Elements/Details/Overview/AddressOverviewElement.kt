/*
 * Shows a contact's address lines from a ContactInformationStrategy and, when any line is visible,
 * a static Google map with a marker at the geocoded address. bind() fills and hides the text
 * views, then starts the MapView; its onMapReady callback builds a comma-joined address and
 * geocodes it on a daemon thread. The result goes into addressLocation and is used back on the UI
 * thread to place the marker, wire clicks to a map intent and request location permission.
 * isDetached is shared by lifecycle and async callbacks so late events after detaching are
 * ignored. A strategy must be set before bind().
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.PermissionHelper
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ContactInformationStrategy
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.googleMap.GoogleMapUtils
import com.talrivo.mobile.databinding.ElementAddressLayoutBinding

open class AddressOverviewElement : ConstraintLayout, OverviewElement<ContactInformationStrategy>,
    GoogleMap.OnMyLocationChangeListener, OnMapReadyCallback {
    /**
     * Set on detach and cleared on attach; onMapReady, setupMyLocation and onMyLocationChange
     * check it so callbacks arriving after the view left the window do nothing.
     */
    private var isDetached = false

    /**
     * Kept so a new lookup or a detach can interrupt the running geocoding thread.
     */
    private var getLocationThread: Thread? = null

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this element
     * during construction.
     */
    internal val binding: ElementAddressLayoutBinding =
        ElementAddressLayoutBinding.inflate(LayoutInflater.from(context),
            this,
            true)

    /**
     * Lazy, so the Geocoder is created only on the first lookup.
     */
    private val geoCoder: Geocoder by lazy { Geocoder(context) }

    protected var strategy: ContactInformationStrategy? = null

    /**
     * Its callback fades the map view to fully transparent over 100 ms; it may be null, hence the
     * safe calls where attach and detach events are forwarded to it.
     */
    @SuppressLint("MissingPermission")
    private val hideMapViewHelper =
        HideMapViewHelper.fromContext(context) {
            binding.mapView?.animate()?.alpha(0f)?.setDuration(100L)?.start()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetached = false
        hideMapViewHelper?.onAttachedToWindow()
    }

    override fun loadStrategyData() {
        strategy?.loadModelData()
    }

    override fun getElementVisibility(): Int = visibility

    @SuppressLint("MissingPermission")
    override fun bind() {
        // Each address line is trimmed of leading whitespace, and setText hides the view when the
        // text is blank.
        with(binding.address) {
            setText(this, strategy?.address?.trimStart()?.toString())
        }

        with(binding.city) {
            setText(this, strategy?.city?.trimStart()?.toString())
        }
        with(binding.country) {
            setText(this, strategy?.country?.trimStart()?.toString())
        }
        with(binding.stateAndZipCode) {
            // Zip comes before state: zip "12345" and state "NY" give "12345 NY", a blank state
            // gives "12345", and both blank give "", which hides the view.
            val stateAndZip =
                listOf(strategy?.zipCode, strategy?.state)
                    .filterNot {
                        TextUtils.isEmpty(it?.trim()?.toString())
                    }
                    .joinToString(" ")

            setText(this, stateAndZip)
        }

        // The map is only started when at least one address line stayed visible.
        if (setComponentVisibility()) {
            initMap()
        }
    }

    private fun initMap() {
        try {
            // No saved state is restored. isActivated marks that the map lifecycle was started, so
            // onDetachedFromWindow knows to pause and destroy it.
            binding.mapView?.onCreate(null)
            binding.mapView?.isActivated = true
            binding.mapView?.getMapAsync(this)
        } catch (e: Exception) {
            Logger.log(context, e)
        }
    }

    private var addressLocation: LatLng? = null
    private var googleMap: GoogleMap? = null

    /**
     * Runs on the worker thread. Only the blocking lookup happens here; all map changes are posted
     * to the map view's UI thread. Without a ready map nothing is drawn.
     */
    private fun threadGetLocation(address: String) {
        addressLocation = getLocationFromAddress(address)

        googleMap?.let { gm ->
            binding.mapView?.post {
                // Map and marker clicks both send the geocoded point to
                // IntentActionHelper.intentActionMap with the hosting activity. The marker
                // listener returns false so the map's default marker handling still runs.
                gm.setOnMapClickListener {
                    addressLocation?.let {
                        val activity = Utility.scanForContextActivity(context) as Activity?
                        IntentActionHelper.intentActionMap(activity, it)
                    }
                }

                gm.setOnMarkerClickListener {
                    addressLocation?.let {
                        val activity = Utility.scanForContextActivity(context) as Activity?
                        IntentActionHelper.intentActionMap(activity, it)
                    }
                    false
                }

                GoogleMapUtils.showMarkerOnMap(addressLocation, gm, true)

                // The my-location layer is enabled only after the location permission is granted
                // through BaseActivity's permission helper; other contexts skip it.
                with(context) {
                    if (this is BaseActivity) {
                        permissionHelper?.requestPermissions(PermissionHelper.Permissions.Location, { setupMyLocation() })
                    }
                }
            }
        }
    }

    protected fun showAddressOnMap(address: String) {
        if (!TextUtils.isEmpty(address)) {

            // The previous lookup is interrupted before a new one starts. The thread is a daemon
            // so it does not keep the process alive. A blank address starts nothing.
            getLocationThread?.interrupt()

            getLocationThread = Thread {
                threadGetLocation(address)
            }.apply {
                isDaemon = true
                start()
            }
        }
    }

    private fun getLocationFromAddress(strAddress: String): LatLng? {
        try {
            val address: List<Address>?
            var p1: LatLng? = null

            // Up to 5 matches are requested and only the first is used. No match or any exception
            // yields null.
            address = geoCoder.getFromLocationName(strAddress, 5)

            if (address == null || address.isEmpty()) {
                return null
            }

            val location = address[0]

            p1 = LatLng(location.latitude, location.longitude)

            return p1
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Visibility follows the trimmed text unless needSetVisibility is false; the text is set even
     * when the view is hidden.
     */
    private fun setText(texView: TextView?, text: String?, needSetVisibility: Boolean = true) {
        if (needSetVisibility)
            setVisibility(texView, !TextUtils.isEmpty(text?.trim()?.toString()))
        texView?.text = text
    }

    private fun setVisibility(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Joins the non-empty parts in the order address, city, country, zip, state, with ", " only
     * between parts: "1 Main St", "Springfield" and zip "12345" give "1 Main St, Springfield,
     * 12345".
     */
    protected fun composeFullAddress(): String {
        val stringBuilder = StringBuilder("")
        if (!TextUtils.isEmpty(strategy?.address)) {
            stringBuilder.append(strategy?.address)
        }
        if (!TextUtils.isEmpty(strategy?.city)) {
            if (stringBuilder.isNotEmpty()) stringBuilder.append(", ")
            stringBuilder.append(strategy?.city)
        }
        if (!TextUtils.isEmpty(strategy?.country)) {
            if (stringBuilder.isNotEmpty()) stringBuilder.append(", ")
            stringBuilder.append(strategy?.country)
        }
        if (!TextUtils.isEmpty(strategy?.zipCode)) {
            if (stringBuilder.isNotEmpty()) stringBuilder.append(", ")
            stringBuilder.append(strategy?.zipCode)
        }
        if (!TextUtils.isEmpty(strategy?.state)) {
            if (stringBuilder.isNotEmpty()) stringBuilder.append(", ")
            stringBuilder.append(strategy?.state)
        }

        return stringBuilder.toString()
    }

    /**
     * @return true if there is at least one visible field.
     */
    private fun setComponentVisibility(): Boolean {
        val views: Array<out View> =
            arrayOf(binding.address, binding.city, binding.stateAndZipCode, binding.country)
        val isVisible = views.any {
            Log.d("ccc", "$it: ${it.visibility == VISIBLE}")
            it.visibility == VISIBLE
        }

        // This one-argument call is the element's own View.setVisibility, so the whole element is
        // hidden when all four lines are gone.
        setVisibility(if (!isVisible) GONE else VISIBLE)

        return isVisible
    }

    /**
     * Runs after the permission is granted. It shows the location dot without the button and
     * listens for updates.
     */
    internal fun setupMyLocation() {
        if (!isDetached) {
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            googleMap?.isMyLocationEnabled = true
            googleMap?.setOnMyLocationChangeListener(this)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMyLocationChange(location: Location) {
        if (isDetached)
            return

        // clear() also removes the address marker, so it is redrawn after each location update.
        googleMap?.clear()

        Log.i("onMyLocationChange", "Position:" + location?.latitude + " " + location?.longitude)

        addressLocation?.let { GoogleMapUtils.showMarkerOnMap(it, googleMap, true) }
    }

    override fun onDetachedFromWindow() {
        // Marked detached first so pending callbacks bail out. Then the thread is stopped, the
        // listener removed, and the map is paused and destroyed only if initMap activated it.
        isDetached = true
        getLocationThread?.interrupt()
        getLocationThread = null

        hideMapViewHelper?.onDetachedFromWindow()

        googleMap?.setOnMyLocationChangeListener(null)

        binding.mapView?.let {
            if (it.isActivated) {
                it.onPause()
                it.onDestroy()
                it.isActivated = false
            }
        }

        googleMap?.clear()

        super.onDetachedFromWindow()
    }

    override fun onMapReady(gm: GoogleMap) {
        if (isDetached) return
        googleMap = gm
        // Scroll and zoom are disabled so the map acts as a static preview. Geocoding starts only
        // if a strategy is set.
        googleMap?.uiSettings?.isScrollGesturesEnabled = false
        googleMap?.uiSettings?.isZoomControlsEnabled = false
        googleMap?.uiSettings?.isZoomGesturesEnabled = false

        with(binding) {
            mapView.onResume()
        }
        strategy?.let { showAddressOnMap(composeFullAddress()) }
    }

    override fun getOverviewDataStrategy(): ContactInformationStrategy?
        = strategy
    override fun setOverviewDataStrategy(value: ContactInformationStrategy?) {
            strategy = value
        }

    /**
     * Hook called from every constructor; it runs after property initializers, so binding is
     * already inflated.
     */
    protected open fun init() {}

    fun isDetached(): Boolean {
        return isDetached
    }

    final override fun setDetached(detached: Boolean) {
        isDetached = detached
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {

        init()
    }
}
