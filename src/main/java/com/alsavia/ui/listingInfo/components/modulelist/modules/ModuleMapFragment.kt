/*
 * Shows the listing's location on a lite-mode Google map, with buttons for a full map screen,
 * Street View and directions, and makes sure the module reports loaded even if the map never
 * finishes. Each onResume rebuilds the UI. It starts a fallback timer that calls
 * notifyModuleLoaded after mapTimeoutMilliseconds, then either reports loaded at once when there
 * is no listing or location, or inflates the layout and creates a MapView centred at the
 * configured zoom. The MapView requests the map asynchronously. onMapReady adds a marker and
 * registers a map-loaded callback. The overridden notifyModuleLoaded cancels the pending timer, so
 * whichever of the callback or the timer comes first reports the load.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions
import com.quanelor.data.common.address.toAddressWithoutPostalCodeString
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.location.LatLng
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.remotedatasource_old.common.mapper.LatLngMapper
import com.alsavia.BaseDefaultApp
import com.alsavia.R
import com.alsavia.databinding.ListingInfoModuleMapFragBinding
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.common.extensionfunctions.putListingDetail
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment
import com.alsavia.ui.search.results.StreetViewActivity
import com.alsavia.ui.search.results.map.MapFragment
import com.alsavia.ui.search.results.map.marker.MapMarkerFactory
import com.alsavia.ui.utils.location.LocationUtils

class ModuleMapFragment : ModuleContainerFragment(), OnMapReadyCallback {

    private var mapView: MapView? = null
    private var rootLayout: android.widget.LinearLayout? = null
    private var markerHeight = 0
    /**
     * Snapshot of the inherited listing taken in initModuleUI; the location, address and button
     * helpers read this field.
     */
    private var currentListing: ListingDetail? = null
    /**
     * Handler and runnable for the fallback timer; both are replaced on each start, and
     * removeModuleLoadedCallback needs both to cancel it.
     */
    private var moduleLoadedHandler: Handler? = null
    private var moduleLoadedRunnable: Runnable? = null
    /**
     * Kept from onCreate because the MapView is only created later in onResume, and its onCreate
     * takes this bundle.
     */
    private var savedInstanceState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
    }

    /**
     * Content is built from onResume through initModuleUI instead.
     */
    override fun fillModuleContent() {
        // Not used
    }

    override fun onDetach() {
        // Cancels the pending timer so the delayed runnable does not call notifyModuleLoaded after
        // the fragment is detached.
        removeModuleLoadedCallback()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        initModuleUI()
    }

    private fun initModuleUI() {
        markerHeight = getDpToPx(35f)
        currentListing = listing
        // The timer starts before the early return; on that path notifyModuleLoaded cancels it
        // straight away.
        startTimerToHandleModuleLoadedWhenErrors()
        // Nothing to show without a listing and a known location
        if (currentListing == null || currentListing?.summary?.location?.isEmpty() != false) {
            // Comparing with != false also counts a null summary or location as empty: a null
            // location gives null != false, which is true.
            notifyModuleLoaded()
            return
        }
        val moduleBinding = ListingInfoModuleMapFragBinding.inflate(layoutInflater)
        // Assumes the inflated root is a LinearLayout; a different root type throws
        // ClassCastException.
        rootLayout = moduleBinding.root as LinearLayout
        val mapContainerLayout = rootLayout?.findViewById<ViewGroup>(R.id.mapContainerLayout)
        val options = GoogleMapOptions().apply {
            // Lite mode shows a static, non-interactive map image.
            liteMode(true)
            mapToolbarEnabled(false)
            if (!getLocation().isEmpty()) {
                camera(
                    CameraPosition.Builder()
                        .target(getNativeLocation())
                        .zoom(getModuleConfig().zoomLevel)
                        .build()
                )
            }
        }
        mapView = MapView(requireContext(), options).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Passes the bundle saved in onCreate, which is null on a fresh start.
            onCreate(savedInstanceState)
            // The ready callback is this fragment's onMapReady.
            getMapAsync(this@ModuleMapFragment)
            isClickable = false
        }
        mapContainerLayout?.addView(mapView)

        rootLayout?.findViewById<Button>(R.id.showOnMapButton)?.setOnClickListener {
            openMapActivity()
        }
        rootLayout?.findViewById<Button>(R.id.showStreetViewButton)?.setOnClickListener {
            openStreetViewActivity()
        }
        rootLayout?.findViewById<Button>(R.id.showDirectionsButton)?.setOnClickListener {
            currentListing?.let {
                // Sends the direction tracking event before handing the coordinates to
                // LocationUtils.
                BaseDefaultApp.trackerControllerDispatcher.onListingDirection(it.summary.buildTrackingEvent())
            }
            val nativeLocation = getNativeLocation()
            LocationUtils.openDirection(context, nativeLocation.latitude, nativeLocation.longitude)
        }
        rootLayout?.let {
            setContent(it)
        }
    }

    private fun getLocation(): LatLng {
        // Falls back to a default-constructed LatLng when the listing, summary or location is
        // missing.
        return currentListing?.summary?.location ?: LatLng()
    }

    private fun getNativeLocation(): com.google.android.gms.maps.model.LatLng {
        return LatLngMapper().toAndroidLatLng(getLocation())
    }

    private fun startTimerToHandleModuleLoadedWhenErrors() {
        // Cancels any earlier pending runnable, so repeated resumes do not stack several timers on
        // the main looper.
        removeModuleLoadedCallback()
        moduleLoadedRunnable = Runnable {
            notifyModuleLoaded()
        }
        moduleLoadedHandler = Handler(Looper.getMainLooper())
        // The runnable is assigned just above, and the delay comes from the map config.
        moduleLoadedHandler?.postDelayed(moduleLoadedRunnable!!, getModuleConfig().mapTimeoutMilliseconds)
    }

    override fun notifyModuleLoaded() {
        // Cancels the fallback first, so a real load is not followed by a second timer-driven
        // notification.
        removeModuleLoadedCallback()
        super.notifyModuleLoaded()
    }

    private fun removeModuleLoadedCallback() {
        moduleLoadedHandler?.let {
            if (moduleLoadedRunnable != null) {
                it.removeCallbacks(moduleLoadedRunnable!!)
            }
        }
    }

    // @see GoogleMap.OnMapLoadedCallback
    override fun onMapReady(pGoogleMap: GoogleMap) {
        // With no location there is nothing to draw, so the module reports loaded immediately.
        if (getLocation().isEmpty()) {
            notifyModuleLoaded()
            return
        }
        // The callback is registered before the isAdded check, so the load is still reported even
        // when no marker is added.
        pGoogleMap.setOnMapLoadedCallback { notifyModuleLoaded() }
        if (!isAdded) {
            return
        }
        // Places the marker at the same point used as the camera target, with an icon built by
        // MapMarkerFactory from the listing summary.
        currentListing?.let { listing ->
            pGoogleMap.addMarker(
                MarkerOptions()
                    .position(getNativeLocation())
                    .icon(
                        MapMarkerFactory(requireContext()).createMarker(
                            listing.summary,
                            false
                        )
                    )
            )
        }
    }

    private fun openMapActivity() {
        // The full map screen receives the listing, the address as its title and the
        // LISTING_LOCATION search mode.
        val bundle = Bundle().apply {
            currentListing?.let { putListingDetail(MapFragment.ArgumentKey.LISTING.key, it) }
            putString(MapFragment.ArgumentKey.ACTIONBAR_TITLE.key, getListingAddress())
            putSerializable(MapFragment.ArgumentKey.VIEWMODE.key, SearchMode.LISTING_LOCATION)
        }
        findNavController().navigate(
            R.id.pinViewerMapActivity,
            bundle,
            buildNavOption()
        )
    }

    private fun openStreetViewActivity() {
        val intent = Intent(context, StreetViewActivity::class.java).apply {
            putExtra(StreetViewActivity.IntentKey.ACTIONBAR_TITLE.key, getListingAddress())
            putExtra(StreetViewActivity.IntentKey.LATITUDE.key, getLocation().latitude)
            putExtra(StreetViewActivity.IntentKey.LONGITUDE.key, getLocation().longitude)
        }
        startActivity(intent)
    }

    private fun getListingAddress(): String {
        // Returns an empty string when there is no listing, summary or address.
        return currentListing?.summary?.address?.toAddressWithoutPostalCodeString() ?: ""
    }

    private fun getModuleConfig(): ListingModuleConfig.MapConfig {
        // Throws ClassCastException if the fragment holds a config other than MapConfig.
        return listingModuleConfig as ListingModuleConfig.MapConfig
    }

    companion object {
        fun newInstance(pModuleConfig: ListingModuleConfig.MapConfig): ModuleMapFragment {
            val fragment = ModuleMapFragment()
            newInstance(fragment, pModuleConfig)
            return fragment
        }
    }
}
