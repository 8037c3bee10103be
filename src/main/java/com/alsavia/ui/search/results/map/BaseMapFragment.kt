package com.alsavia.ui.search.results.map

import androidx.lifecycle.lifecycleScope
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.location.LatLng
import com.quanelor.data.searchresult.map.MapType
import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.data.searchresult.map.layer.MapLegend
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.presentation.ui.favorite.MyFavoritesViewModel
import com.quanelor.presentation.ui.searchresult.CurrentLocationViewModel
import com.quanelor.presentation.ui.searchresult.map.MapLayerViewModel
import com.alsavia.ui.search.results.SearchResultsBaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.compat.ViewModelCompat
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseMapFragment : SearchResultsBaseFragment() {

    /**
     * Scoped to this fragment rather than shared, and created only on the first read of value,
     * which every observer below performs.
     */
    protected val mapLayerViewModel: Lazy<MapLayerViewModel> =
        ViewModelCompat.viewModel(this, MapLayerViewModel::class.java)

    // Shared with the hosting activity
    protected val myFavoritesViewModel: MyFavoritesViewModel by lazy {
        // Resolved lazily because the shared lookup needs the hosting activity, which is not
        // available while the fragment is being constructed.
        getSharedViewModel<MyFavoritesViewModel>()
    }

    // Shared with the hosting activity
    protected val currentLocationViewModel: CurrentLocationViewModel by sharedViewModel()

    //region viewModels observers
    protected fun initMapLayerViewModel() {
        // Each observer launches its own coroutine in the view's lifecycleScope, so the collectors
        // end with the view and a new view starts a single set again.
        observeLoading()
        observeMapLayerEnabled()
        observeMapType()
        observeBaseMapLayerOptions()
        observeRealistMapLayerOptions()
        observeSelectedParcelPolygonPoints()
        observeLayerLegend()
        observeLayerLegendVisibilityState()
        observeSelectedParcelInfoList()
        observeFavoritesState()
        observeCurrentLocation()
    }

    private fun observeLoading() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous block when a newer value arrives, but handlers
            // are plain functions, so each value is handled in full before the next.
            mapLayerViewModel.value.loading.collectLatest {
                handleLoading(it)
            }
        }
    }

    private fun observeMapLayerEnabled() =
        viewLifecycleOwner.lifecycleScope.launch {
            mapLayerViewModel.value.mapLayerEnabled.collectLatest {
                handleMapOptionIconState(it)
            }
        }

    private fun observeMapType() =
        viewLifecycleOwner.lifecycleScope.launch {
            mapLayerViewModel.value.mapType.collectLatest {
                handleMapType(it)
            }
        }

    private fun observeBaseMapLayerOptions() =
        viewLifecycleOwner.lifecycleScope.launch {
            mapLayerViewModel.value.baseMapLayerOptions.collectLatest {
                handleBaseMapLayer(it)
            }
        }

    private fun observeRealistMapLayerOptions() =
        viewLifecycleOwner.lifecycleScope.launch {
            mapLayerViewModel.value.realistMapLayerOptions.collectLatest {
                handleRealistMapLayer(it)
            }
        }

    private fun observeSelectedParcelPolygonPoints() =
        viewLifecycleOwner.lifecycleScope.launch {
            mapLayerViewModel.value.selectedParcelPolygonPoints.collectLatest {
                handleSelectedParcelPolygonPoints(it)
            }
        }

    private fun observeLayerLegend() = viewLifecycleOwner.lifecycleScope.launch {
        mapLayerViewModel.value.legend.collectLatest {
            handleLayerLegend(it)
        }
    }

    private fun observeLayerLegendVisibilityState() =
        viewLifecycleOwner.lifecycleScope.launch {
            mapLayerViewModel.value.legendVisibilityState.collectLatest {
                handleLayerLegendVisibilityState(it)
            }
        }


    private fun observeFavoritesState() = viewLifecycleOwner.lifecycleScope.launch {
        myFavoritesViewModel.favorites.collectLatest {
            handleFavoritesStates(it)
        }
    }

    private fun observeCurrentLocation() =
        viewLifecycleOwner.lifecycleScope.launch {
            currentLocationViewModel.currentLocation.collectLatest {
                handleCurrentLocation(it)
            }
        }

    private fun observeSelectedParcelInfoList() =
        viewLifecycleOwner.lifecycleScope.launch {
            mapLayerViewModel.value.selectedParcelInfoList.collectLatest { handleSelectedParcelInfoList(it) }
        }


    //endregion

    //region viewModels handlers
    /** This method is called when the map layer loading state changes. */
    abstract fun handleLoading(loading: Boolean)

    /** This method is called when current map layer icon state has been updated  */
    abstract fun handleMapOptionIconState(enabled: Boolean)

    /** This method is called when the map type changes. */
    abstract fun handleMapType(mapType: MapType)

    /**This method is called when the base map layer options change. */
    abstract fun handleBaseMapLayer(mapLayerOptions: List<MapLayerOption>)

    /** This method is called when the realist map layer options change. */
    abstract fun handleRealistMapLayer(mapLayerOptions: List<MapLayerOption>)

    /** This method is called when the layer legend changes.*/
    abstract fun handleLayerLegend(legend: MapLegend?)

    /** This method is called when the layer legend visibility state changes. */
    abstract fun handleLayerLegendVisibilityState(visibilityState: LegendState)

    /**   This method is called when the selected  favorite has been updated.*/
    abstract fun handleFavoritesStates(favorites: List<Favorite>)

    /**
     * This method is called when the current location from the shared location view model changes.
     */
    abstract fun handleCurrentLocation(location: LatLng)
    /**
     * This method is called when the list of selected parcel info changes.
     */
    abstract fun handleSelectedParcelInfoList(parcelInfoList: List<ParcelInfo>)

    /**
     * This method is called when the outline points of the selected parcel change.
     */
    abstract fun handleSelectedParcelPolygonPoints(polygonPoints: List<LatLng>)

    //endregion

}
