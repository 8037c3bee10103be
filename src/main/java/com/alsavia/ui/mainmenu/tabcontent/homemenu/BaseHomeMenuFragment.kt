/*
 * Drives a home menu screen: a grid of menu items whose taps open search screens or switch
 * main-menu tabs, plus an InstaView flow that looks up listings around the user's position.
 * Subclasses supply the grid view, spinner, column count, item list and main-menu view model.
 * onViewCreated sets up the grid and subscribes to three LiveData streams. InstaView runs in
 * order: startInstaView asks LocationController for a position, the position observer asks
 * HomeMenuViewModel for listing ids, and the ids observer opens a results screen, a single listing
 * or a toast. Permission-settings results return through onActivityResult to the same controller.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.alsavia.DefaultApp
import com.alsavia.firebase.analytics.ScreenNameUtil
import com.alsavia.location.LocationController
import com.alsavia.network.GetListingsCommon
import com.alsavia.permission.LocationPermissionController
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.component.AppToast
import com.alsavia.ui.common.component.MiddleDividerItemDecoration
import com.alsavia.ui.common.extensionfunctions.putSearchMode
import com.alsavia.ui.common.extensionfunctions.toStatusKeys
import com.alsavia.ui.listingInfo.ListingInfoActivity
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.mainmenu.BaseMainMenuViewModel
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mls_search.MLSSearch
import com.alsavia.ui.savedsearch.SavedSearchActivity
import com.alsavia.ui.search.SearchActivity
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.UnitUtil
import com.alsavia.R
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseHomeMenuFragment : BaseNavigationFragment() {

    protected val homeMenuViewModel by viewModel<HomeMenuViewModel>()

    abstract val menuRecyclerView: RecyclerView

    abstract val instaViewProgressBar: ProgressBar

    abstract val gridColumnCount: Int

    abstract val mainMenuViewModel: BaseMainMenuViewModel

    abstract val mainMenuItemList: List<HomeMenuItem>

    /**
     * Lazy, so requireActivity is only called on first use, which is the observer set up in
     * onViewCreated, once the fragment is attached. The request code given here lets
     * onActivityResult route the settings-screen return to this controller.
     */
    private val instaviewLocationController: LocationController by lazy {
        LocationController(
            requireActivity() as AppCompatActivity,
            LocationPermissionController(
                requireActivity() as Activity,
                R.string.permissions_location_rationale,
                R.string.permissions_location_rationale_when_dont_ask_again,
                R.string.permissions_location_unavailable_feature,
                REQUEST_CODE_PERMISSIONS_SETTINGS_LOCATION_FOR_INSTAVIEW
            )
        )
    }

    /**
     * Recomputed on every read and needs an attached context. Divides the screen width by the
     * column count and converts dp to pixels, so 360 dp across 3 columns gives labels at most 120
     * dp wide.
     */
    private val labelMaxWidth: Int
        get() = UnitUtil.dpToPx(UIUtil.getDisplayWidthDp(requireContext()) / gridColumnCount, resources)

    /**
     * Open so a subclass can supply its own accent; by default it is read from the Koin-provided
     * branding provider on each access.
     */
    open val brandingColorAccent: Int
        get() = getKoin().get<BrandingColorProvider>().accentColor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setupRecyclerView()
        observeUserLocationForInstaview()
        observeInstaViewResults()
        observeError()
    }

    protected open fun initToolbar() {
        hideToolbar()
    }

    private fun setupRecyclerView() {
        menuRecyclerView.apply {
            addItemDecoration(MiddleDividerItemDecoration(requireContext(), 2))
            // The grid uses the same gridColumnCount as labelMaxWidth and the adapter, so label
            // widths match the real cell widths.
            layoutManager = GridLayoutManager(requireContext(), gridColumnCount)
            isNestedScrollingEnabled = false
            // The click lambda forwards only the item key, so subclass overrides of
            // onMenuItemSelected receive every tap.
            adapter = HomeMenuItemAdapter(
                mainMenuItemList, gridColumnCount, labelMaxWidth, brandingColorAccent
            ) {
                onMenuItemSelected(it.key)
            }
        }
    }

    private fun observeUserLocationForInstaview() {
        // Null positions are skipped; every non-null emission starts a new listing lookup for that
        // position.
        instaviewLocationController.userLocation.observe(viewLifecycleOwner) {
            it?.let {
                homeMenuViewModel.getListingIdsForUserLocation(it)
            }
        }
    }

    private fun observeInstaViewResults() {
        // Null emissions are ignored and leave the spinner showing. On any non-null result the
        // spinner is hidden first, then more than one id opens the area results, exactly one opens
        // that listing, and an empty list shows a toast.
        homeMenuViewModel.listingIdsInBounds.observe(viewLifecycleOwner) {
            it?.let {

                instaViewProgressBar.visibility = View.GONE
                if (it.isNotEmpty()) {
                    if (it.size > 1) {
                        // The multi-result path needs the position stored on the view model; if it
                        // is null nothing opens, although the spinner is already hidden.
                        homeMenuViewModel.userLocation?.let {
                            startInstaViewSearchResultsActivity(it)
                        }
                    } else {
                        startListingInfoActivity(it)
                    }
                } else {
                    AppToast.makeText(
                        activity,
                        getString(R.string.menu_error_no_listing),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun observeError() {
        // Null errors are skipped; each non-null error is shown in a dialog through the app-wide
        // helper.
        homeMenuViewModel.error.observe(viewLifecycleOwner) {
            it?.let {
                DefaultApp.showErrorDialog(context, it)
            }
        }
    }

    protected fun goToTab(key: MainMenuTabKey) {
        mainMenuViewModel.goToTab(key)
    }

    /**
     * Update badge count for main menu item
     */
    protected fun updateBadgeCount(mainMenuItemKey: HomeMenuItemKey, count: Int) {
        (menuRecyclerView.adapter as HomeMenuItemAdapter?)
            ?.updateBadgeCount(mainMenuItemKey, count)
    }

    /**
     * MAP_SEARCH switches the main-menu tab instead of starting an activity. Keys not listed reach
     * the empty else branch, so subclasses override this method to handle them and can call super
     * for the shared ones.
     */
    protected open fun onMenuItemSelected(key: HomeMenuItemKey) {
        when (key) {
            HomeMenuItemKey.MAP_SEARCH -> goToTab(MainMenuTabKey.MAP_SEARCH)
            HomeMenuItemKey.ADVANCED_SEARCH -> startAdvancedSearchActivity()
            HomeMenuItemKey.MLS_SEARCH -> startMlsSearchActivity()
            HomeMenuItemKey.SAVED_SEARCHES -> startSavedSearchActivity()
            // else no-op, handle in sub class
            else -> {}
        }
    }

    private fun startMapSearchActivity() {
        Intent(activity, SearchResultsActivity::class.java).apply {
            putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, SearchMode.MAP)
            startActivity(this)
        }
    }

    private fun startAdvancedSearchActivity() {
        Intent(requireContext(), SearchActivity::class.java).apply {
            putSearchMode(SearchActivity.IntentKey.SEARCHMODE.key, SearchMode.ADVANCED)
            startActivity(this)
        }
    }

    private fun startMlsSearchActivity() {
        Intent(requireContext(), MLSSearch::class.java).apply {
            startActivity(this)
        }
    }

    private fun startSavedSearchActivity() {
        Intent(requireContext(), SavedSearchActivity::class.java).apply {
            startActivity(this)
        }
    }

    /**
     * Shows the spinner before asking for a position. The answer arrives later through the
     * userLocation observer, and the spinner stays until listingIdsInBounds emits a non-null list.
     */
    open fun startInstaView() {
        instaViewProgressBar.visibility = View.VISIBLE
        instaviewLocationController.getUserLocation()
    }

    /**
     * Reached only with a one-element list, so the first id is both the shown listing and the
     * whole browsable list. The config is sent as JSON under the "listingInfoConfig" extra, which
     * ListingInfoActivity must read with the same key.
     */
    private fun startListingInfoActivity(pListingIds: List<String>) {
        val listingInfoConfig = ListingInfoConfig(
            SearchMode.FROM_MESSAGES,
            pListingIds[0],
            pListingIds,
            null, null, false
        )

        val listingInfoIntent = Intent(context, ListingInfoActivity::class.java)
        listingInfoIntent.putExtra("listingInfoConfig", Gson().toJson(listingInfoConfig))
        startActivity(listingInfoIntent)
    }

    private fun startInstaViewSearchResultsActivity(location: Location) {
        // The criteria map goes in as the initial search and the mode is set to INSTAVIEW, so the
        // results screen searches the same area that produced the ids.
        Intent(activity, SearchResultsActivity::class.java).apply {
            putExtra(
                SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key,
                getSearchCriteriaForInstaView(location)
            )
            putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, SearchMode.INSTAVIEW)
            startActivity(this)
        }
    }

    /**
     * The viewport value is the southwest corner string, a comma, then the northeast corner
     * string. The bounds come from the view model's InstaView rule for this position. Only the
     * active status group is requested.
     */
    private fun getSearchCriteriaForInstaView(location: Location): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            val bounds = homeMenuViewModel.getInstaViewBoundsForLocation(location)
            put(GetListingsCommon.RequestKey.VIEWPORT.key,
                "${RemoteServiceUtil.getLatLngString(bounds.southwest.latitude, bounds.southwest.longitude)}," +
                        RemoteServiceUtil.getLatLngString(bounds.northeast.latitude, bounds.northeast.longitude))
            put(GetListingsCommon.RequestKey.STATUSES.key, ListingStatusGroupType.ACTIVE.toStatusKeys())
        }
    }

    override fun onResume() {
        super.onResume()

        // Sets the tracked screen name on every resume, so returning from any screen this menu
        // opened marks the home menu as current again.
        sendScreenToAnalytics()
    }

    private fun sendScreenToAnalytics() {
        // analytics
        UIUtil.getBaseAppCompatActivity(activity)?.currentScreenName = ScreenNameUtil.TrackedScreen.HOME_MENU.screenName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is passed on; the controller uses it to react when the user comes
        // back from the location settings screen. resultCode and data are not used.
        instaviewLocationController.onActivityResult(requestCode)
    }

    companion object {
        const val REQUEST_CODE_PERMISSIONS_SETTINGS_LOCATION_FOR_INSTAVIEW = 11
    }
}
