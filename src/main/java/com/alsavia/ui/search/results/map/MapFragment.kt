/*
 * Ties a Google map to the search results and to the map layer settings. Host requests arrive
 * through mCallback and through the BaseMapFragment handle callbacks. Those callbacks store the
 * map type, traffic flag, Realist layers and favorites in fields that outlive the view, so
 * onMapReady can apply them to each new map before it places the camera, overlays and markers.
 * Camera idle events are ignored until the first camera placement is done; after that they reload
 * schools and report the viewport to the host. onDestroyView drops every reference to the old map.
 */
package com.alsavia.ui.search.results.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.quanelor.data.autocompletegroup.Place
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.location.LatLng
import com.quanelor.data.school.School
import com.quanelor.data.searchresult.ListingSearchResult
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data.searchresult.map.MapType
import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.data.searchresult.map.layer.MapLegend
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.common.mapper.LatLngBoundsMapper
import com.alsavia.databinding.SearchResultsMapFragBinding
import com.alsavia.ui.common.extensionfunctions.toAndroidLatLng
import com.alsavia.ui.common.extensionfunctions.toAndroidLatLngBounds
import com.alsavia.ui.common.extensionfunctions.toAndroidLatLngList
import com.alsavia.ui.common.extensionfunctions.toDomainLatLng
import com.alsavia.ui.common.extensionfunctions.toGoogleMapType
import com.alsavia.ui.offmarketlisting.OffMarketBottomSheet
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.SearchResultsBaseFragment
import com.alsavia.ui.search.results.map.marker.MapMarkerFactory
import com.alsavia.ui.search.results.map.marker.MultiPinMapMarkerFactory
import com.alsavia.ui.search.results.map.mapoptions.MapOptionFragment
import com.alsavia.ui.search.results.map.scools.SchoolsViewModel
import com.alsavia.ui.search.results.map.tileprovider.RealistTileProvider
import com.alsavia.ui.utils.MapMarkerUtil
import com.alsavia.ui.utils.UIUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The search results map: one marker per listing location (a multi-pin marker when several
 * listings share it), the map type, traffic, schools and Realist layers chosen in the map options, the
 * layer legend and the selected parcel. Moving the map reports the new viewport to the host,
 * which searches again. Google Maps draws nothing until the map is ready; until then (and when it
 * never becomes ready) every map call here is skipped.
 */
open class MapFragment : BaseMapFragment(), OnMapReadyCallback {

    companion object {
        private const val MAP_FRAGMENT_TAG = "GOOGLE_MAP_FRAGMENT_TAG"
        private const val MAP_OPTIONS_FRAGMENT_TAG = "MAP_OPTIONS_FRAGMENT_TAG"
        private const val OFF_MARKET_BOTTOM_SHEET_TAG = "OFF_MARKET_BOTTOM_SHEET_TAG"
        /**
         * Space in pixels kept between framed bounds and the map edge, used for both place and
         * marker framing.
         */
        private const val VIEWPORT_PADDING_PX = 100
        /**
         * 0xFFE53935 does not fit in an Int, so Kotlin reads it as a Long, hence toInt(). Both
         * colors are ARGB; the fill has alpha 0x33, so the parcel area stays see-through.
         */
        private const val PARCEL_STROKE_COLOR = 0xFFE53935.toInt()
        private const val PARCEL_FILL_COLOR = 0x33E53935

        /**
         * The search mode is stored under VIEWMODE, and mapSearchMode falls back to it when the
         * host gives none.
         */
        @JvmStatic
        fun newInstance(searchMode: SearchMode): MapFragment =
            MapFragment().apply {
                arguments = Bundle().apply { putSerializable(ArgumentKey.VIEWMODE.key, searchMode) }
            }
    }

    enum class ArgumentKey {
        LISTING,
        ACTIONBAR_TITLE,
        VIEWMODE;

        /**
         * The bundle key is the constant's own name.
         */
        val key = name
    }

    /**
     * What the map needs from its host, on top of the common search results events.
     */
    interface OnFragmentEventListener : SearchResultsBaseFragment.OnFragmentEventListener {
        /**
         * Consulted in drawMarkers. Only a true answer lets a new search's results be framed.
         */
        fun mustRecenterToSeeAllMarkersOnMap(): Boolean
        /**
         * Called on camera idle in MAP mode with performSearch true, so every settled move
         * searches the visible area.
         */
        fun updateViewPort(viewPort: String?, performSearch: Boolean)
        fun updatePolygon(viewPort: String?, polygon: String?)
        fun clearPolygon(viewPort: String?, performSearch: Boolean)
        fun getPolygonCriteria(): String?
        fun clearPlaceSelection()
        fun getPlaceSelection(): Place?
        fun notifyAreaTooLarge()
        /**
         * Read in initCamera. A viewport that parses to bounds is where the map opens.
         */
        fun getLastSearchCriteriaViewport(): String?
        fun isLastSearchCriteriaExist(): Boolean
        /**
         * Called on camera idle in every mode except MAP. It records the viewport without
         * searching.
         */
        fun getInitialCriteriaViewport(): String?
        fun setInitialViewportInSearchCriteria(viewPort: String?)
        /**
         * Receives the ids of every listing in a multi-pin marker's group.
         */
        fun openMultiListingView(listingIds: List<String>)
        fun clearLastMapSearchCriteria()
        fun saveLastSearchCriteria()
    }

    /**
     * Null before onCreateView and after onDestroyView, so every view access here goes through a
     * safe call.
     */
    private var binding: SearchResultsMapFragBinding? = null
    /**
     * Set in onMapReady and cleared in onDestroyView. Map work returns early or is skipped while
     * it is null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Kept across view recreation, so onMapReady can set the same map type on the next map.
     */
    private var currentMapType: MapType = MapType.DEFAULT
    private var isTrafficEnabled = false
    private var isParcelLayerActive = false
    /**
     * The layers the options say are on. tileOverlays is brought in line with this list whenever
     * the map exists.
     */
    private var activeRealistLayers: List<MapLayer.Realist> = emptyList()
    /**
     * One overlay per active Realist layer. It is cleared without removing overlays in
     * onDestroyView, because their map is gone.
     */
    private val tileOverlays = mutableMapOf<MapLayer.Realist, TileOverlay>()
    private var favorites: List<Favorite> = emptyList()
    /**
     * Each marker's tag holds its group of listings; onMarkerClicked reads it back.
     */
    private val markers = mutableListOf<Marker>()
    private val schoolMarkers = mutableListOf<Marker>()
    private val schoolsViewModel: SchoolsViewModel by viewModel()
    private var parcelPolygon: Polygon? = null
    /**
     * False until initCamera has placed the camera. Idle events before that, such as those from
     * the map's own first layout, neither search nor reload schools.
     */
    private var isCameraInitialized = false
    /**
     * The last device location. It outlives the view, so initCamera can use it on a recreated map.
     */
    private var lastLocation: LatLng? = null

    /**
     * Null when the host does not implement this fragment's listener, so all host calls here
     * become no-ops.
     */
    private val mapCallback: OnFragmentEventListener?
        get() = mCallback as? OnFragmentEventListener

    /**
     * Order of choice: the host's view mode, then the argument, then MAP when neither is set.
     */
    private val mapSearchMode: SearchMode
        get() = mapCallback?.viewMode
            ?: (arguments?.getSerializable(ArgumentKey.VIEWMODE.key) as SearchMode?)
            ?: SearchMode.MAP

    override fun onCreateView(pInflater: LayoutInflater, pContainer: ViewGroup?, pSaved: Bundle?): View? {
        val mapBinding = SearchResultsMapFragBinding.inflate(pInflater, pContainer, false)
        binding = mapBinding

        // After recreation the child map fragment is found by tag and reused. Otherwise it is
        // added with commitNow, so it exists at once and a later lookup finds it.
        val mapFragment = childFragmentManager.findFragmentByTag(MAP_FRAGMENT_TAG) as SupportMapFragment?
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction()
                    .replace(mapBinding.mapContainer.id, it, MAP_FRAGMENT_TAG)
                    .commitNow()
            }
        // The map arrives later through onMapReady. Until then googleMap stays null.
        mapFragment.getMapAsync(this)

        mapBinding.mapOptionsButton.setOnClickListener { toggleMapOptions() }
        return mapBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMapLayerViewModel()
        schoolsViewModel.init(mapSearchMode)
        // Turning the schools layer on loads the schools of the current view right away, without
        // waiting for a camera move.
        schoolsViewModel.isSchoolVisible.observe(viewLifecycleOwner) { if (it) loadSchoolsInView() }
        schoolsViewModel.schoolList.observe(viewLifecycleOwner) { drawSchoolMarkers(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only references to the old map and view are dropped. The layer, favorite and location
        // fields stay for the next map.
        googleMap = null
        markers.clear()
        schoolMarkers.clear()
        tileOverlays.clear()
        parcelPolygon = null
        // The next map must place its camera again before idle events count.
        isCameraInitialized = false
        binding = null
    }

    /**
     * Settings stored while there was no map are applied first. Listeners are set before
     * initCamera, so its moves reach onCameraIdle.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.mapType = currentMapType.toGoogleMapType()
        map.isTrafficEnabled = isTrafficEnabled
        // Hides the Google Maps toolbar that otherwise appears when a marker is tapped.
        map.uiSettings.isMapToolbarEnabled = false
        map.setOnCameraIdleListener { onCameraIdle() }
        map.setOnMarkerClickListener { marker -> onMarkerClicked(marker) }
        map.setOnMapClickListener { latLng -> onMapClicked(latLng.toDomainLatLng()) }
        initCamera()
        refreshRealistOverlays()
        drawMarkers()
    }

    //region host calls
    fun showZoomInOrAddFiltersWarning() {
        binding?.zoomInWarningTextView?.isVisible = true
    }

    fun hideZoomInOrAddFiltersWarning() {
        binding?.zoomInWarningTextView?.isVisible = false
    }

    /**
     * The visible area as a viewport criterion, or an empty string while the map is not ready.
     */
    fun getCurrentViewportString(): String {
        // Empty until the map is ready, because projection needs the map.
        val bounds = googleMap?.projection?.visibleRegion?.latLngBounds ?: return ""
        return RemoteServiceUtil.getViewPort(bounds)
    }

    /**
     * The four corners of the visible area (which is not a rectangle when the map is tilted or
     * rotated), closed on the first corner, as a polygon criterion; empty while the map is not
     * ready.
     */
    fun getPolygonCriteriaFromAngledViewport(): String {
        val region = googleMap?.projection?.visibleRegion ?: return ""
        // Five points: the near-left corner is repeated at the end to close the ring.
        return listOf(region.nearLeft, region.farLeft, region.farRight, region.nearRight, region.nearLeft)
            .joinToString(",") { RemoteServiceUtil.getLatLngString(it.latitude, it.longitude) }
    }

    fun moveToPlace(place: Place) {
        val map = googleMap ?: return
        // The place's viewport is turned into Android bounds and framed with the standard padding.
        // Nothing happens before the map is ready.
        val bounds = LatLngBoundsMapper().toAndroidLatLngBounds(place.viewPort)
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, VIEWPORT_PADDING_PX))
    }

    /**
     * Closes the off-market sheet of the selected parcel, if open, and clears the selection.
     */
    fun hideParcelBottomSheet() {
        (childFragmentManager.findFragmentByTag(OFF_MARKET_BOTTOM_SHEET_TAG) as OffMarketBottomSheet?)?.dismissAllowingStateLoss()
        // Clears the selection in the view model even when no sheet was shown.
        mapLayerViewModel.value.deselectParcel()
    }
    //endregion

    //region map events
    private fun initCamera() {
        // Three cases. A listing-location map with a usable pin opens on it at zoom 15. Otherwise
        // a parseable host viewport is framed. Failing both, the map opens on the last known
        // location at zoom 14, or is left where it is.
        val map = googleMap ?: return
        // A single listing's map opens on its pin, at the zoom of the listing's map module.
        val pin = searchResults.groupedListings.values.firstOrNull()?.first()?.location
        // The pin is the first listing of the first group. An empty location falls through to the
        // viewport case.
        if (mapSearchMode == SearchMode.LISTING_LOCATION && pin != null && !pin.isEmpty()) {
            isCameraInitialized = true
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(pin.toAndroidLatLng(), 15f))
            return
        }
        // A missing host viewport is passed as an empty string.
        val viewport = mapCallback?.getInitialCriteriaViewport().orEmpty()
        val bounds = RemoteServiceUtil.getLatLngBoundsFromViewPort(viewport)
        if (bounds != null) {
            // newLatLngBounds without a size needs the map to be laid out, so the move is posted.
            // isCameraInitialized is set only after the move, so idle events before it are
            // ignored.
            binding?.root?.post {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
                isCameraInitialized = true
            }
        } else {
            isCameraInitialized = true
            lastLocation?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it.toAndroidLatLng(), 14f)) }
        }
    }

    private fun onCameraIdle() {
        if (!isCameraInitialized) {
            return
        }
        // Schools are reloaded on every settled camera, whatever the search mode.
        loadSchoolsInView()
        val viewport = getCurrentViewportString()
        // Only MAP mode searches again on each move. Other modes only record the viewport as the
        // one to start from.
        if (mapSearchMode == SearchMode.MAP) {
            mapCallback?.updateViewPort(viewport, true)
        } else {
            mapCallback?.setInitialViewportInSearchCriteria(viewport)
        }
    }

    private fun onMarkerClicked(marker: Marker): Boolean {
        @Suppress("UNCHECKED_CAST")
        val listings = marker.tag as? List<ListingSummary> ?: return false
        // One listing opens half-open. Several open the multi-listing view with their ids.
        // Returning true suppresses the default tap handling.
        if (listings.size == 1) {
            mapCallback?.openListingView(listings.first(), ListingOpenStartState.HALF_OPEN)
        } else if (listings.size > 1) {
            mapCallback?.openMultiListingView(listings.map { it.id })
        }
        return true
    }

    private fun onMapClicked(location: LatLng) {
        // Map taps only select parcels while the parcel layer is on. The zoom is truncated, so
        // 16.7 is sent as 16.
        if (isParcelLayerActive) {
            val zoom = googleMap?.cameraPosition?.zoom?.toInt() ?: return
            mapLayerViewModel.value.selectParcel(location, zoom)
        }
    }

    private fun toggleMapOptions() {
        val container = binding?.mapOptionsContainer ?: return
        // The options fragment is added only once. Later taps only flip the container's
        // visibility, so the fragment keeps its state while hidden.
        if (childFragmentManager.findFragmentByTag(MAP_OPTIONS_FRAGMENT_TAG) == null) {
            childFragmentManager.beginTransaction()
                .replace(container.id, MapOptionFragment(), MAP_OPTIONS_FRAGMENT_TAG)
                .commit()
        }
        container.isVisible = !container.isVisible
    }
    //endregion

    //region markers
    private fun drawMarkers() {
        val map = googleMap ?: return
        // Old markers are removed before the context check, so a detached fragment is left with no
        // stale markers.
        markers.forEach { it.remove() }
        markers.clear()
        val context = context ?: return
        val markerFactory = MapMarkerFactory(context)
        val multiPinMarkerFactory = MultiPinMapMarkerFactory(context)
        // A set, so each single-listing icon checks favorite status by id lookup.
        val favoriteIds = favorites.map { it.listingId }.toSet()
        val boundsBuilder = LatLngBounds.builder()
        var hasLocation = false

        // Each group shares one location. Groups without a location get no marker and do not widen
        // the framing bounds.
        searchResults.groupedListings.values.forEach { group ->
            val first = group.first()
            if (first.location.isEmpty()) {
                return@forEach
            }
            val position = first.location.toAndroidLatLng()
            // A lone listing gets its own icon, marked when it is a favorite. A group gets a
            // multi-pin icon showing its count, colored by the first listing's status group.
            val icon = if (group.size == 1) {
                markerFactory.createMarker(first, first.id in favoriteIds)
            } else {
                multiPinMarkerFactory.createMarker(group.size, first.listingStatusGroup.color)
            }
            map.addMarker(MarkerOptions().position(position).icon(icon))?.let { marker ->
                marker.tag = group
                markers.add(marker)
            }
            boundsBuilder.include(position)
            hasLocation = true
        }

        // Only a new search's results are framed: the map's own moves search what it shows.
        if (hasLocation && searchResultViewModel.isNewSearch && mapCallback?.mustRecenterToSeeAllMarkersOnMap() == true) {
            // build() throws when no point was included, which is why hasLocation must be true to
            // get here.
            val bounds = boundsBuilder.build()
            // Posted for the same layout reason as in initCamera. The map is looked up again,
            // because it may be gone by the time the post runs.
            binding?.root?.post {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, VIEWPORT_PADDING_PX))
            }
        }
    }

    /** The schools of the visible area, when the schools layer is on. */
    private fun loadSchoolsInView() {
        val bounds = googleMap?.projection?.visibleRegion?.latLngBounds ?: return
        // The visible Android bounds are rebuilt as domain bounds from their south-west and
        // north-east corners.
        schoolsViewModel.loadSchools(com.quanelor.data.location.LatLngBounds(bounds.southwest.toDomainLatLng(), bounds.northeast.toDomainLatLng()))
    }

    private fun drawSchoolMarkers(schools: List<School>) {
        // Old school markers are cleared even when there is no map or context, so a list from
        // another area never stays shown.
        schoolMarkers.forEach { it.remove() }
        schoolMarkers.clear()
        val map = googleMap ?: return
        // One bitmap icon is shared by every school marker. The snippet carries the prefix and the
        // school id.
        val icon = BitmapDescriptorFactory.fromBitmap(MapMarkerUtil.getSchoolMarkerBitmap(context ?: return))
        schools.forEach { school ->
            map.addMarker(
                MarkerOptions().position(school.latLng.toAndroidLatLng()).icon(icon)
                    .title(school.name).snippet(UIUtil.SCHOOL_PIN_SNIPPET_PREFIX + school.id)
            )?.let { schoolMarkers.add(it) }
        }
    }
    //endregion

    //region SearchResultsBaseFragment
    override fun notifyListingsSearchResultsChanged(listingSearchResults: ListingSearchResult?) {
        // The argument is not used. Markers are redrawn from searchResults.
        drawMarkers()
    }

    override fun notifyLoading(pHideUi: Boolean) {
        // The progress bar shows only when the UI is not hidden and the host reports a search in
        // progress.
        binding?.mapProgressBar?.isVisible = !pHideUi && mapCallback?.isSearching == true
    }

    override fun onFilterCountChanged(filterCount: Int) {}
    //endregion

    //region BaseMapFragment
    override fun handleLoading(loading: Boolean) {
        // Driven by the map layer view model, separately from notifyLoading.
        binding?.mapProgressBar?.isVisible = loading
    }

    override fun handleMapOptionIconState(enabled: Boolean) {
        binding?.mapOptionsButton?.isEnabled = enabled
    }

    override fun handleMapType(mapType: MapType) {
        // The type is stored so a map that is not ready yet gets it in onMapReady.
        currentMapType = mapType
        googleMap?.mapType = mapType.toGoogleMapType()
    }

    override fun handleBaseMapLayer(mapLayerOptions: List<MapLayerOption>) {
        // Traffic follows the active Traffic option. The schools layer follows the active School
        // option through the schools view model, whose visibility observer loads and draws them.
        isTrafficEnabled = mapLayerOptions.any { it.type is MapLayer.Traffic && it.isActive }
        googleMap?.isTrafficEnabled = isTrafficEnabled
        if (mapLayerOptions.any { it.type is MapLayer.School && it.isActive }) schoolsViewModel.showSchools() else schoolsViewModel.hideSchools()
    }

    override fun handleRealistMapLayer(mapLayerOptions: List<MapLayerOption>) {
        val activeOptions = mapLayerOptions.filter { it.isActive }
        // Parcel is tracked apart from the tile layers. It only enables parcel selection on map
        // taps.
        isParcelLayerActive = activeOptions.any { it.type is MapLayer.Parcel }
        activeRealistLayers = activeOptions.mapNotNull { it.type as? MapLayer.Realist }
        refreshRealistOverlays()
    }

    private fun refreshRealistOverlays() {
        val map = googleMap ?: return
        (tileOverlays.keys - activeRealistLayers.toSet()).forEach { layer -> tileOverlays.remove(layer)?.remove() }
        activeRealistLayers.filter { it !in tileOverlays }.forEach { layer ->
            map.addTileOverlay(TileOverlayOptions().tileProvider(RealistTileProvider(mapLayerViewModel.value, layer)))
                ?.let { tileOverlays[layer] = it }
        }
    }

    override fun handleLayerLegend(legend: MapLegend?) {
        val container = binding?.legendContainer ?: return
        // A null legend keeps the last legend. Visibility still follows the view model's legend
        // state.
        if (legend != null) {
            container.legend = legend
        }
        container.isVisible = mapLayerViewModel.value.legendVisibilityState.value != LegendState.STATE_HIDDEN
    }

    override fun handleLayerLegendVisibilityState(visibilityState: LegendState) {
        binding?.legendContainer?.isVisible = visibilityState != LegendState.STATE_HIDDEN
    }

    override fun handleFavoritesStates(favorites: List<Favorite>) {
        // Favorites change marker icons, so all markers are redrawn.
        this.favorites = favorites
        drawMarkers()
    }

    override fun handleCurrentLocation(location: LatLng) {
        // Every fix is stored for initCamera. Only the first one moves the camera, and only in MAP
        // mode when the host says no earlier search criteria exist; a missing host counts as no.
        val isFirstLocation = lastLocation == null
        lastLocation = location
        if (isFirstLocation && mapSearchMode == SearchMode.MAP && mapCallback?.isLastSearchCriteriaExist() == false) {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(location.toAndroidLatLng(), 14f))
        }
    }

    override fun handleSelectedParcelInfoList(parcelInfoList: List<ParcelInfo>) {
        // Only the first valid parcel opens a sheet. While a sheet is showing, new selections open
        // none.
        val parcelInfo = parcelInfoList.firstOrNull { it.isValid } ?: return
        if (childFragmentManager.findFragmentByTag(OFF_MARKET_BOTTOM_SHEET_TAG) != null) {
            return
        }
        val bundle = Bundle().apply {
            putString(OffMarketBottomSheet.URL, parcelInfo.url)
            putBoolean(OffMarketBottomSheet.FROM_MAP, true)
        }
        OffMarketBottomSheet.newInstance(bundle).show(childFragmentManager, OFF_MARKET_BOTTOM_SHEET_TAG)
    }

    override fun handleSelectedParcelPolygonPoints(polygonPoints: List<LatLng>) {
        // The old outline is removed first. An empty point list, or a missing map, leaves no
        // parcel outline.
        parcelPolygon?.remove()
        parcelPolygon = null
        val map = googleMap ?: return
        if (polygonPoints.isNotEmpty()) {
            parcelPolygon = map.addPolygon(
                PolygonOptions()
                    .addAll(polygonPoints.toAndroidLatLngList())
                    .strokeColor(PARCEL_STROKE_COLOR)
                    .fillColor(PARCEL_FILL_COLOR)
            )
        }
    }
    //endregion
}
