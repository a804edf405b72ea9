/*
 * Shows address book records as clustered markers on a Google map, with a sliding panel for the
 * tapped record. afterMapReady sets up the marker icons, the listeners and a ClusterManager, then
 * calls loadGeoData. loadGeoData clears the map and starts a GetGeoDataTask, and that task's
 * result goes to processGeoData. processGeoData adds one ClusterElement per valid position, with
 * the record id in its snippet, and sets the status bar. selectedClusterItem and
 * waitingSelectedClusterItem coordinate marker taps with the panel's open and close animations.
 * onPause detaches the map listeners and onResume attaches them again.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.services.domain.geo.GeoPositionResult
import com.talrivo.mobile.Activities.MainActivityProtocol
import com.talrivo.mobile.Activities.MainPreviewFragment
import com.talrivo.mobile.DataModels.Preview.AddressbookPreviewModelBase
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.AnimatorHelper
import com.talrivo.mobile.Utils.ErrorHelper
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Utility
import kotlin.math.cos
import kotlin.math.sin

abstract class AddressbookMapFragment<MODEL : AddressbookPreviewModelBase> : MapFragment<MODEL>(),
        GoogleMap.OnMapClickListener,
        ClusterManager.OnClusterItemClickListener<ClusterElement>,
        ClusterManager.OnClusterClickListener<ClusterElement>,
        Animation.AnimationListener, MainPreviewFragment {

    /**
     * The item whose marker is azure and whose panel is open or opening. It is null while the
     * panel is closed or closing.
     */
    private var selectedClusterItem: ClusterElement? = null
    /**
     * Holds a tap on another marker that arrived while one was selected. onAnimationEnd opens its
     * panel once the close animation finishes.
     */
    private var waitingSelectedClusterItem: ClusterElement? = null
    private var placeInfo: LinearLayout? = null
    private var itemPhoto: AvatarPhoto? = null
    private var itemName: TextView? = null
    private var navigateButton: FloatingActionButton? = null
    private var animationDown: Animation? = null
    private var animationUp: Animation? = null
    private var clusterManager: ClusterManager<ClusterElement>? = null
    private var redIcon: BitmapDescriptor? = null
    private var blueIcon: BitmapDescriptor? = null
    private var systemMsg: LinearLayout? = null
    private var refreshButton: ImageButton? = null
    private var progressBar: ProgressBar? = null
    private var systemMsgText: TextView? = null
    private var emptyLayout: LinearLayout? = null
    /**
     * The most recently started task. loadGeoData cancels it before starting a new one.
     */
    private var geoDataTask: GetGeoDataTask? = null

    /**
     * Returns null when the host activity does not implement MainActivityProtocol, so the calls
     * that use it do nothing.
     */
    private fun getMainActivity(): MainActivityProtocol? {
        return if (lifecycleActivity is MainActivityProtocol) lifecycleActivity as MainActivityProtocol else null
    }

    /**
     * This is null before afterMapReady creates the cluster manager, and null if its renderer is
     * not a DefaultClusterRenderer.
     */
    private val renderer: DefaultClusterRenderer<ClusterElement>?
        get() = clusterManager?.renderer as? DefaultClusterRenderer<ClusterElement>

    /**
     * Calls with afterFirstInit false are ignored.
     */
    override fun reload(afterFirstInit: Boolean) {
        if (afterFirstInit) super.reload(true)
    }

    override fun onTabSelect(isPrimaryFragment: Boolean, tabPosition: Int) {
        super.onTabSelect(isPrimaryFragment, tabPosition)
        // Reloads only once a data model exists and this tab is the primary one.
        if (dataModel != null && isPrimaryFragment) reload(true)
    }

    override fun refresh(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isPrimaryFragment) super.refresh(requestCode, resultCode, data)
    }

    private fun getMarker(clusterItem: ClusterElement?): Marker? {
        return clusterItem?.let { renderer?.getMarker(it) }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view must be non-null, because every panel and status view below is looked up
        // inside it.
        val v = super.onCreateView(inflater, container, savedInstanceState)!!
        placeInfo = v.findViewById(R.id.map_place_info)
        // togglePlaceInfo plays animationDown to open the panel and animationUp to close it.
        animationDown = AnimationUtils.loadAnimation(context, R.anim.slide_in_down)
        animationUp = AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
        systemMsg = v.findViewById(R.id.map_system_msg)
        refreshButton = v.findViewById(R.id.map_refresh_button)
        progressBar = v.findViewById(R.id.map_system_msg_progress_bar)
        systemMsgText = v.findViewById(R.id.map_system_msg_text)
        itemPhoto = v.findViewById(R.id.map_item_photo)
        itemName = v.findViewById(R.id.map_item_name)
        navigateButton = v.findViewById(R.id.map_navigate_button)
        setupEmptyScreen(v)
        setupButtonListeners()
        return v
    }

    override fun setIsVoyagerVisible(isVisible: Boolean, animate: Boolean) {
        getMainActivity()?.setIsVoyagerVisible(isVisible, animate)
    }

    private fun setupEmptyScreen(v: View?) {
        emptyLayout = v?.findViewById(R.id.empty_list_layout)
        emptyLayout?.setBackgroundColor(Color.WHITE)
        val imageView = v?.findViewById<ImageView>(R.id.image_empty_list)
        imageView?.setImageResource(R.drawable.error_screen_placeholder)
        val textView = v?.findViewById<TextView>(R.id.text_empty_list)
        textView?.setText(R.string.lng_field_security_empty_screen)
    }

    /**
     * Both animations report here. When selectedClusterItem is null, the close animation has just
     * ended, so the panel is hidden. For example, with A selected, a tap on B queues B, clears A
     * and plays animationUp; when it ends, B becomes selected and its panel opens.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (selectedClusterItem == null) {
            placeInfo?.visibility = View.GONE
            placeInfo?.setOnTouchListener(null)
            // Another marker was clicked while the panel was closing; show it now
            if (waitingSelectedClusterItem != null) {
                selectedClusterItem = waitingSelectedClusterItem
                togglePlaceInfo(getMarker(waitingSelectedClusterItem))
                waitingSelectedClusterItem = null
            } else {
                placeInfo?.clearAnimation()
            }
        } else placeInfo?.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {

    }

    private fun setupButtonListeners() {
        navigateButton?.setOnClickListener { navigateToPlace() }
        refreshButton?.setOnClickListener { refreshMap() }
        animationDown?.setAnimationListener(this)
        animationUp?.setAnimationListener(this)
        // Returning true consumes every touch on the status bar, so taps on it do not reach the
        // map underneath.
        systemMsg?.setOnTouchListener { _, _ -> true }
    }

    override fun setActive() {
        super.setActive()
        // Logs the view change only when the activity's screen id maps to a known Screen.
        AnalyticsProperties.Screen.fromScreenId(baseLayoutActivity.screenID)?.apply {
            Analytics.instance?.logChangeView(this, AnalyticsProperties.ScreenType.Map)
        }
    }

    override fun getMainScrollView(): View? {
        return null
    }

    override fun getMainScrollViewContainer(): View? {
        return null
    }

    /**
     * Undoes setupButtonListeners; onDestroy calls it.
     */
    private fun removeButtonsListeners() {
        navigateButton?.setOnClickListener(null)
        refreshButton?.setOnClickListener(null)
        animationDown?.setAnimationListener(null)
        animationUp?.setAnimationListener(null)
        systemMsg?.setOnTouchListener(null)
    }

    // When zoomed in close enough, spread the cluster's items on a circle around their center
    override fun onClusterClick(cluster: Cluster<ClusterElement>): Boolean {
        // Measures the visible map height in meters along the center longitude, from the bottom
        // edge to the top edge.
        val projection = googleMap.projection
        val bounds = projection.visibleRegion.latLngBounds
        val south = LatLng(bounds.southwest.latitude, bounds.center.longitude)
        val north = LatLng(bounds.northeast.latitude, bounds.center.longitude)
        val distance = floatArrayOf(0f)

        Location.distanceBetween(south.latitude, south.longitude, north.latitude, north.longitude, distance)
        // When more than 500 m are visible, the cluster is left as it is.
        if (distance[0] > 500f)
            return false

        // This is pixels per meter, from the view width over the north-south distance. For
        // example, 1080 px over 400 m gives 2.7, so the radius is 27 px, roughly 10 m on the map.
        val m = (mapView.width / distance[0])
        val count = cluster.items.size
        val radius = 10f * m
        // Angle between neighbors on the circle: 4 items give π/2, placing them at 0°, 90°, 180°
        // and 270°.
        val deltaRad = Math.PI * 2 / count

        // Sums latitudes and longitudes so they can be averaged into the cluster's center.
        var center = Pair(0.0, 0.0)
        cluster.items.forEach {
            center = Pair(center.first + it.position.latitude, center.second + it.position.longitude)
        }

        val pointCenterLatLng = LatLng(center.first / count, center.second / count)
        val pointCenter = projection.toScreenLocation(pointCenterLatLng)
        val point = PointF(pointCenter)

        // Each new element keeps its title and snippet, so the record lookup in togglePlaceInfo
        // still works. Only its position moves to a point on the circle, converted back from
        // screen pixels.
        val newList: List<ClusterElement> = cluster.items.mapIndexed { index, it ->
            val x = (point.x + radius * cos(deltaRad * index)).toInt()
            val y = (point.y + radius * sin(deltaRad * index)).toInt()
            val p = Point(x, y)
            val ll = projection.fromScreenLocation(p)
            ClusterElement(ll, it.title, it.snippet)
        }

        // Swaps the original items for the spread copies and reclusters. The original positions
        // stay gone from the manager until loadGeoData runs again.
        clusterManager?.apply {
            removeItems(cluster.items)
            addItems(newList)
            this.cluster()
        }

        return false
    }

    /**
     * Returning false lets the map also run its default marker-click handling.
     */
    override fun onClusterItemClick(item: ClusterElement): Boolean {
        Log.v("ABMapFragment", "onMarkerClick")

        // A tap on the marker that is already selected changes nothing.
        if (item == selectedClusterItem)
            return false

        // The new marker turns azure at once. If something is already selected, the tap is queued
        // and the old selection starts closing; otherwise the panel opens directly.
        val marker = renderer?.getMarker(item) ?: return false
        blueIcon?.apply {
            marker.setIcon(this)
        }
        if (selectedClusterItem != null) {
            waitingSelectedClusterItem = item
            unselectMarker()
        } else {
            selectedClusterItem = item
            togglePlaceInfo(marker)
        }
        return false
    }

    private fun navigateToPlace() {
        if (selectedClusterItem != null) {
            // Opens a map intent for the selected item's position, using the activity found from
            // the context.
            val activity = Utility.scanForContextActivity(context) as Activity
            IntentActionHelper.intentActionMap(activity, selectedClusterItem?.position)
        }
    }

    override fun onMapClick(latLng: LatLng) {
        Log.v("ABMapFragment", "onMapClick")
        unselectMarker()
    }

    /**
     * Does nothing when no item is selected. Otherwise it reverts the icon to red before clearing
     * the selection and starts the close animation.
     */
    private fun unselectMarker() {
        if (selectedClusterItem != null) {
            unselectMarkerIcon()
            selectedClusterItem = null
            togglePlaceInfo(null)
        }
    }

    private fun unselectMarkerIcon() {
        // Returns early when nothing is selected or when the item has no marker of its own, for
        // example while it is inside a cluster.
        val marker = renderer?.getMarker(selectedClusterItem ?: return) ?: return
        redIcon?.let {
            marker.setIcon(it)
        }
    }

    /**
     * With a marker, the snippet is used as an id in the data model's repository. The panel opens
     * only if an AddressbookBase record is found. With null, the close animation starts, and
     * onAnimationEnd hides the panel afterwards.
     */
    private fun togglePlaceInfo(marker: Marker?) {
        placeInfo?.apply {
            if (marker != null) {
                val id = marker.snippet
                val obj = if (id != null) {
                    dataModel?.repo?.findById(id) as AbstractEntity?
                } else null

                if (obj != null && obj is AddressbookBase) {
                    // Accounts show their own name; any other record is cast to Contact and its
                    // name is formatted.
                    val name = if (obj.isAccount) (obj as Account).getName() else FormatterUtils.formatContactName(obj as Contact)
                    itemName?.apply {
                        text = name
                    }
                    itemPhoto?.apply {
                        fill(obj as DisplayableItem)
                    }
                    placeInfo?.visibility = View.VISIBLE
                    // Consumes touches so taps on the panel do not fall through to the map and
                    // close it.
                    placeInfo?.setOnTouchListener { _, _ -> true }
                    placeInfo?.startAnimation(animationDown)
                }
            } else {
                startAnimation(animationUp)
            }
        }
    }

    override fun afterMapReady() {
        super.afterMapReady()

        // Initializes the Maps SDK before BitmapDescriptorFactory is used just below.
        MapsInitializer.initialize(requireContext())

        // Red marks an unselected marker and azure the selected one.
        redIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
        blueIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)

        googleMap.setOnMapClickListener(this)
        googleMap.uiSettings.isMapToolbarEnabled = false
        // Both methods return null, so the map falls back to its default info window.
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                Log.v("ABMapFragment", "getInfoWindow")
                return null
            }

            override fun getInfoContents(marker: Marker): View? {
                Log.v("ABMapFragment", "getInfoContents")
                return null
            }
        })

        // minClusterSize 2 lets any two nearby items merge into a cluster. The manager becomes the
        // camera-idle and marker-click listener, so it reclusters when the camera stops and routes
        // taps to onClusterItemClick and onClusterClick.
        clusterManager = ClusterManager<ClusterElement>(requireContext(), googleMap).apply {
            val r = (renderer as DefaultClusterRenderer<ClusterElement>)
            r.minClusterSize = 2
            setOnClusterItemClickListener(this@AddressbookMapFragment)
            setOnClusterClickListener(this@AddressbookMapFragment)
            googleMap.setOnCameraIdleListener(this)
            googleMap.setOnMarkerClickListener(this)
        }

        loadGeoData()
    }

    private fun refreshMap() {
        loadGeoData()
    }

    /**
     * Does nothing without an active profile. An unavailable profile hides both map buttons and
     * the voyager and shows the empty screen. Each call also reloads the geo data.
     */
    override fun showMapFAButtons(delay: Int, isFragmentVisible: Boolean) {
        if (view == null) return
        dataModel?.activeProfile?.apply {
            val visible = isFragmentVisible && !isUnavailable
            AnimatorHelper.viewScaleVisibility(toggleMapTypeButton, visible, 250, 0L)
            AnimatorHelper.viewScaleVisibility(currLocation, visible, 250, 0L)
            emptyLayout?.visibility = if (isUnavailable) View.VISIBLE else View.GONE
            setIsVoyagerVisible(!isUnavailable, true)
            loadGeoData()
        }
    }

    /**
     * RESULT is a single enum instance, so its result field is overwritten by each task that
     * returns it.
     */
    enum class GeoResult(var result: GeoPositionResult? = null) {
        RESULT,
        UNAVAILABLE_PROFILE
    }

    inner class GetGeoDataTask : AsyncTask<Void, Void, GeoResult>() {
        /**
         * An unavailable profile returns UNAVAILABLE_PROFILE, and a successful fetch returns
         * RESULT carrying the data. Any exception is logged, may trigger a logout, and returns
         * null, which processGeoData shows as an error.
         */
        override fun doInBackground(vararg voids: Void): GeoResult? {
            try {
                dataModel?.activeProfile?.apply {
                    if (isUnavailable)
                        return GeoResult.UNAVAILABLE_PROFILE
                }

                return GeoResult.RESULT.also {
                    it.result = dataModel?.findGeoByProfile()
                }
            } catch (e: Exception) {
                ErrorHelper.logoutIfUnauthorized(e)
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(geoResult: GeoResult?) {
            // AsyncTask runs this on the main thread, so processGeoData may touch the map and the
            // views.
            processGeoData(geoResult)
        }
    }

    /**
     * Shows the loading message with a spinner and no refresh button, then removes every marker
     * and cluster item. The pending task is cancelled without interrupting it; a cancelled
     * AsyncTask does not reach onPostExecute, so stale results are never drawn.
     */
    private fun loadGeoData() {
        if (googleMap == null)
            return

        toggleSystemMsg(true, GetLang.strById(R.string.lng_preview_map_loading), false, true)
        googleMap.clear()
        clusterManager?.clearItems()
        geoDataTask?.cancel(false)
        geoDataTask = GetGeoDataTask().also { it.execute() }
    }

    private fun toggleSystemMsg(show: Boolean, msg: String?, refreshVisible: Boolean, progressVisible: Boolean) {
        // Returns before onCreateView has found these views.
        if (systemMsg == null || systemMsgText == null || refreshButton == null)
            return

        systemMsg?.visibility = if (show) View.VISIBLE else View.GONE
        systemMsgText?.text = msg
        refreshButton?.visibility = if (refreshVisible) View.VISIBLE else View.GONE
        progressBar?.visibility = if (progressVisible) View.VISIBLE else View.GONE
    }

    /**
     * Four outcomes. Null shows the error text with a refresh button. UNAVAILABLE_PROFILE hides
     * the bar. RESULT shows the waiting text while some records still lack a position. Above
     * maxRecords, 350 records give a message with 300 and 50 and no refresh button.
     */
    private fun processGeoData(geoResult: GeoResult?) {
        if (googleMap == null)
            return

        var msg: String? = null
        var showSystemMsg = true
        var showRefreshButton = true

        if (geoResult == null) {
            msg = GetLang.strById(R.string.lng_preview_map_error)
        } else if (geoResult == GeoResult.RESULT) {
            val result = geoResult.result!!
            var total = result.totalRecords
            showSystemMsg = result.totalRecords > result.recordsWithPosition
            if (showSystemMsg) msg = GetLang.strById(R.string.lng_preview_map_waiting)
            if (total > maxRecords) {
                total = (result.totalRecords - maxRecords)
                msg = String.format(GetLang.strById(R.string.lng_preview_map_maximum), maxRecords, total)
                showSystemMsg = true
                showRefreshButton = false
            }
            val geoData = result.positions
            clusterManager?.let {
                for (item in geoData) {
                    // Records without a valid position are skipped. The uuid goes into the snippet
                    // for the later lookup in togglePlaceInfo.
                    if (item.hasValidPosition)
                        it.addItem(ClusterElement(LatLng(item.latitude, item.longitude), "", item.id.uuid))
                }
            }
            clusterManager?.cluster()
        } else {
            showSystemMsg = false
        }

        toggleSystemMsg(showSystemMsg, msg, showRefreshButton, false)
    }

    /**
     * Detaches the map and item-click listeners and closes any open panel while the fragment is
     * paused.
     */
    override fun onPause() {
        if (googleMap != null) {
            googleMap.setOnMapClickListener(null)
            googleMap.setOnMarkerClickListener(null)
            googleMap.setOnCameraIdleListener(null)
            clusterManager?.setOnClusterItemClickListener(null)
            unselectMarker()
        }
        super.onPause()
    }

    /**
     * Logs the view only when this is the primary fragment, then re-registers the listeners that
     * onPause removed.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsProperties.Screen.fromScreenId(baseLayoutActivity.screenID)?.apply {
            var l: AnalyticsProperties.Screen? = this
            if (!isPrimaryFragment())
                l = null

            if (l != null) {
                Analytics.instance?.logChangeView(l, AnalyticsProperties.ScreenType.Map)
            }
        }
        if (googleMap != null) {
            googleMap.setOnMapClickListener(this)
            clusterManager?.apply {
                setOnClusterItemClickListener(this@AddressbookMapFragment)
                googleMap.setOnCameraIdleListener(this)
                googleMap.setOnMarkerClickListener(this)
            }
        }
    }

    override fun onDestroy() {
        removeButtonsListeners()
        super.onDestroy()
    }

    /**
     * Only marks the fragment as detached.
     */
    override fun destroy() {
        wasDetached = true
    }

    companion object {
        /**
         * Record count above which processGeoData shows the maximum message and hides the refresh
         * button.
         */
        private const val maxRecords = 300
    }
}
