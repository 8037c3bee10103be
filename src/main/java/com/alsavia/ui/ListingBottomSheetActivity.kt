/*
 * Shows a listing's details in a bottom sheet hosted by a nested navigation graph, or starts
 * ListingInfoActivity when isTablet() is true, and mirrors the selection into a shared view model.
 * The public showListing records the search mode and open start state, builds a ListingInfoConfig,
 * and writes it into a private saveState bundle. It then reloads an attached fragment, builds the
 * sheet through the nav graph, or starts the other activity. The sheet callback sends each state
 * change through processBottomSheetState, which updates saveState and the back-press callback.
 * Hiding clears that state. onSaveInstanceState copies saveState out, and restoreState replays it
 * once the recreated activity has started.
 */
package com.alsavia.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import com.alsavia.R
import com.alsavia.data.EnterActivityDataHolder
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.bottomsheet.ListingInfoBottomSheetBehaviour
import com.alsavia.ui.common.deviceorientation.DeviceOrientationConfig
import com.alsavia.ui.common.deviceorientation.OrientationChangeHandler
import com.alsavia.ui.common.extensionfunctions.getCollapsedPhotoHeightFromRatio
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.common.extensionfunctions.getListingSummary
import com.alsavia.ui.common.extensionfunctions.isPortrait
import com.alsavia.ui.common.extensionfunctions.putListingSummary
import com.alsavia.ui.listingInfo.CurrentSelectedListingViewModel
import com.alsavia.ui.listingInfo.ListingInfoActivity
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.ShowListingHandler
import com.alsavia.ui.utils.UIUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/*
 * Store Listing Info and execute bottom sheet related functionalities
 */
open class ListingBottomSheetActivity : BaseAppCompatActivity(), ShowListingHandler {

    /**
     * Bundle keys shared by saveState and restoreState: the config and open state are stored as
     * serializable values, and the listing through putListingSummary.
     */
    companion object {
        const val CURRENT_LISTING = "CURRENT_LISTING"
        const val CURRENT_CONFIG = "CURRENT_CONFIG"
        const val CURRENT_OPEN_START_STATE = "CURRENT_OPEN_START_STATE"
    }

    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment
    /**
     * Set later by the nav destination listener and cleared when the sheet hides. While it is
     * null, the next showListing builds the sheet through initBottomSheet instead of reloading.
     */
    private var listingInfoFragment: ListingInfoFragment? = null
    /**
     * Starts disabled so back presses reach other handlers until the sheet reaches the expanded or
     * half-expanded state.
     */
    private var bottomSheetOnBackPressCallback: OnBackPressedCallback
    /**
     * Last state handled by processBottomSheetState; setBottomSheetStateSettling compares it with
     * STATE_DRAGGING to detect a released drag.
     */
    private var previousBottomSheetState = 0
    private var searchMode = SearchMode.MAP
    protected val currentListingSelectedViewModel: CurrentSelectedListingViewModel by viewModel()
    private lateinit var orientationChangeHandler: OrientationChangeHandler
    private lateinit var bottomSheetBehaviour: ListingInfoBottomSheetBehaviour<View>
    /**
     * Decides whether a drag from full expansion hides the sheet, and where processDownEvent sends
     * an expanded sheet.
     */
    private var openStartState: ListingOpenStartState = ListingOpenStartState.HALF_OPEN
    /**
     * Holds what should survive recreation. Written by saveState and the state handlers, emptied
     * on hide, and copied out in onSaveInstanceState.
     */
    private val saveState = Bundle()

    init {
        bottomSheetOnBackPressCallback =
            object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    hideListing()
                }
            }
    }

    /**
     * configureBottomSheet must run first because it assigns the lateinit bottomSheetBehaviour
     * that the orientation listener and restoreState read. The activity stays pinned to portrait
     * until the orientation handler requests otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        configureBottomSheet()
        configureBottomSheetNavController()
        observeBottomSheetOnBackPress()
        initOrientationChangeHandler()
        savedInstanceState?.let { this.restoreState(it) }
    }

    /**
     * The work waits until the lifecycle is at least STARTED, so the nav controller and sheet are
     * driven on a visible activity. It runs only when a listing key was saved.
     */
    private fun restoreState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey(CURRENT_LISTING)) {
            lifecycleScope.launch {
                this@ListingBottomSheetActivity.lifecycle.withStarted {
                    val listingSummary = savedInstanceState.getListingSummary(CURRENT_LISTING)
                    val listingInfoConfig = savedInstanceState.getSerializable(CURRENT_CONFIG) as ListingInfoConfig
                    val openStartState = savedInstanceState.getSerializable(CURRENT_OPEN_START_STATE) as ListingOpenStartState
                    this@ListingBottomSheetActivity.openStartState = openStartState
                    this@ListingBottomSheetActivity.searchMode = listingInfoConfig.searchMode
                    // Uses the private overload, so the view model is not reselected and
                    // EnterActivityDataHolder is not refilled here.
                    showListing(listingSummary!!, listingInfoConfig, openStartState)
                    // The recreated instance starts with an empty saveState, and the private
                    // showListing does not write it, so it is refilled here for the next save.
                    saveState(listingSummary, listingInfoConfig, openStartState)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An empty saveState adds nothing, which is why a hidden sheet is not reopened after
        // recreation.
        outState.putAll(saveState)
    }

    private fun initOrientationChangeHandler() {
        orientationChangeHandler = OrientationChangeHandler(this)
        // With system auto-rotate off, every reported orientation is handled as portrait.
        orientationChangeHandler.addListener { deviceOrientation ->
            // Check if system auto rotate is enabled
            if (isAutoRotateEnabled()) {
                updateOrientation(deviceOrientation)
            } else {
                updateOrientation(DeviceOrientationConfig.PORTRAIT)
            }
        }
    }

    // check if system auto rotate is enabled
    private fun isAutoRotateEnabled(): Boolean {
        // The setting is 1 when auto-rotate is on. A missing value falls back to 0, which counts
        // as off.
        return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    /**
     * Every value other than the two landscape cases, portrait included, goes to setPortrait.
     */
    private fun updateOrientation(deviceOrientation: DeviceOrientationConfig) {
        when (deviceOrientation) {
            DeviceOrientationConfig.LANDSCAPE -> {
                setLandscape()
            }
            DeviceOrientationConfig.REVERSE_LANDSCAPE -> {
                setReverseLandscape()
            }
            else -> {
                setPortrait()
            }
        }
    }

    /**
     * Landscape is requested only while a listing is visible. The sheet is forced fully open first
     * and, unless isTablet() is true, locked against dragging. While the sheet is hidden, this
     * does nothing.
     */
    private fun setLandscape() {
        if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            if (!isTablet()) {
                bottomSheetBehaviour.lockBottomSheet()
            }
        }
    }

    private fun setReverseLandscape() {
        if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            if (!isTablet()) {
                bottomSheetBehaviour.lockBottomSheet()
            }
        }
    }

    /**
     * Runs even when the sheet is hidden, so it also undoes the landscape lock.
     */
    private fun setPortrait() {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        bottomSheetBehaviour.unlockBottomSheet()
    }

    private fun configureBottomSheet() {
        val bottomSheet = findViewById<View>(R.id.bottomSheet)
        // The cast requires the bottomSheet view to use ListingInfoBottomSheetBehaviour; any other
        // behaviour throws ClassCastException here.
        bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet) as ListingInfoBottomSheetBehaviour<View>
        bottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                processBottomSheetState(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                listingInfoFragment?.setBottomSheetOffset(slideOffset)
            }
        })
        // The sheet starts hidden, and only initBottomSheet moves it to collapsed or expanded.
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehaviour.apply {
            peekHeight = this@ListingBottomSheetActivity.listingBottomSheetPeakHeight
        }
        updateBottomSheetScrollingBehaviour()
    }

    private fun processBottomSheetState(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> setBottomSheetStateExpanded()
            BottomSheetBehavior.STATE_HALF_EXPANDED -> setBottomSheetStateHaftExpanded()
            BottomSheetBehavior.STATE_SETTLING -> setBottomSheetStateSettling()
            BottomSheetBehavior.STATE_COLLAPSED -> setBottomSheetStateCollapsed()
            BottomSheetBehavior.STATE_HIDDEN -> setBottomSheetStateHidden()
        }
        // Stored after the handlers run, so during handling the field still holds the state before
        // this change.
        previousBottomSheetState = newState
    }

    /**
     * Hidden is the reset point. Clearing saveState stops recreation from reopening the listing,
     * and dropping the fragment reference makes the next showListing rebuild through the nav
     * graph.
     */
    private fun setBottomSheetStateHidden() {
        saveState.clear()
        listingInfoFragment = null
        currentListingSelectedViewModel.unselectListing()
        disableBottomSheetOnBackPress()
        this@ListingBottomSheetActivity.setPortrait()
    }

    /**
     * In INSTAVIEW mode, collapsing closes the listing; other modes keep the collapsed peek.
     */
    private fun setBottomSheetStateCollapsed() = if (searchMode == SearchMode.INSTAVIEW) {
        this.hideListing()
    } else {
        Unit
    }

    private fun setBottomSheetStateHaftExpanded() {
        // Records HALF_OPEN so a recreated activity reopens half-expanded.
        listingInfoFragment?.scrollToTop()
        saveState.putSerializable(CURRENT_OPEN_START_STATE, ListingOpenStartState.HALF_OPEN)
        enableBottomSheetOnBackPress()
    }

    private fun setBottomSheetStateSettling() {
        // A sheet opened EXPANDED that the user drags and releases is hidden instead of settling.
        // For example: EXPANDED, then DRAGGING, then SETTLING calls hideListing.
        if (previousBottomSheetState == BottomSheetBehavior.STATE_DRAGGING && openStartState == ListingOpenStartState.EXPANDED) {
            this.hideListing()
        }
    }

    private fun setBottomSheetStateExpanded() {
        saveState.putSerializable(CURRENT_OPEN_START_STATE, ListingOpenStartState.EXPANDED)
        enableBottomSheetOnBackPress()
    }

    /**
     * Dragging is locked only when all hold: not a tablet, portrait, and a fragment attached. Any
     * other combination unlocks it.
     */
    private fun updateBottomSheetScrollingBehaviour() =
        if (isTablet() || !isPortrait() || listingInfoFragment == null) {
            bottomSheetBehaviour.unlockBottomSheet()
        } else {
            bottomSheetBehaviour.lockBottomSheet()
        }

    // Collapsed photo height plus 130dp
    val listingBottomSheetPeakHeight: Int
        get() = getCollapsedPhotoHeightFromRatio() + 130f.getDpToPx()

    private fun configureBottomSheetNavController() {
        // The controller and host both come from the same container id,
        // bottomSheetNavHostFragment.
        navController = this.findNavController(R.id.bottomSheetNavHostFragment)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.bottomSheetNavHostFragment) as NavHostFragment
        // The lookup is posted to the main looper so it runs after the destination change
        // finishes. It is skipped if the host is no longer added. Only a ListingInfoFragment found
        // first among the children replaces the reference.
        navController.addOnDestinationChangedListener { _, _, _ ->
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                if (!navHostFragment.isAdded) return@post
                navHostFragment.childFragmentManager.fragments.apply {
                    if (this.size > 0 && this.first() is ListingInfoFragment) {
                        listingInfoFragment = this.first() as ListingInfoFragment
                    }
                }
            }
        }
    }

    private fun observeBottomSheetOnBackPress() {
        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            bottomSheetOnBackPressCallback,
        )
    }

    private fun enableBottomSheetOnBackPress() {
        bottomSheetOnBackPressCallback.isEnabled = true
    }

    private fun disableBottomSheetOnBackPress() {
        bottomSheetOnBackPressCallback.isEnabled = false
    }

    /**
     * Opens the listing info fragment and shows the listing details.
     * @param searchMode The search mode of the results.
     * @param listing The listing for which the info is shown.
     * @param listings A list of listings that contains the given current listing.
     * @param favoriteStatusType The current status (hearted etc.) of the current listing.
     * @param contactId The contact id passed to the listing info config.
     * @param openStartState Indicates if the listing sheet should appear half expanded or fully expanded.
     */
    override fun showListing(
        searchMode: SearchMode,
        listing: ListingSummary,
        listings: List<ListingSummary>,
        favoriteStatusType: FavoriteStatusType,
        contactId: String?,
        openStartState: ListingOpenStartState,
    ) {
        // Assigned before anything else because the state handlers and processDownEvent read these
        // fields.
        this.openStartState = openStartState
        this.searchMode = searchMode
        // The config carries only ids, both for the current listing and for the whole list.
        val listingInfoConfig = ListingInfoConfig(
            searchMode,
            listing.id,
            listings.map { it.id },
            contactId,
            favoriteStatusType,
            false,
        )
        // The full listing objects go to the holder and are not part of saveState.
        EnterActivityDataHolder.setData(listings)
        // Posted, so the view model sees the selection after this method returns, after the sheet
        // work below has started.
        Handler(Looper.getMainLooper()).post {
            currentListingSelectedViewModel.selectListing(listing)
        }
        // Saved before showing, so the bundle is current even when showing starts another
        // activity.
        saveState(listing, listingInfoConfig, openStartState)
        showListing(listing, listingInfoConfig, openStartState)
    }

    private fun saveState(
        currentListing: ListingSummary?,
        listingInfoConfig: ListingInfoConfig,
        openStartState: ListingOpenStartState,
    ) {
        currentListing?.let { saveState.putListingSummary(CURRENT_LISTING, it) }
        saveState.putSerializable(CURRENT_CONFIG, listingInfoConfig)
        saveState.putSerializable(CURRENT_OPEN_START_STATE, openStartState)
    }

    /**
     * If a fragment is attached, only the listing id is reloaded and the sheet state is left
     * alone. On a phone without a fragment, the sheet is built. On a tablet, ListingInfoActivity
     * is started and the sheet is not touched.
     */
    private fun showListing(
        currentListing: ListingSummary,
        listingInfoConfig: ListingInfoConfig,
        openStartState: ListingOpenStartState,
    ) = if (listingInfoFragment != null) {
        listingInfoFragment?.loadListing(currentListing.id)
    } else if (!isTablet()) {
        initBottomSheet(listingInfoConfig, openStartState)
    } else {
        startListingInfoActivity(listingInfoConfig)
    }

    private fun startListingInfoActivity(listingInfoConfig: ListingInfoConfig) {
        // The config is passed as a JSON string under "listingInfoConfig", so the receiving side
        // must parse the same shape.
        val startListingInfoActivity = Intent(this, ListingInfoActivity::class.java)
        startListingInfoActivity.putExtra(
            "listingInfoConfig",
            Gson().toJson(listingInfoConfig),
        )
        startActivity(startListingInfoActivity)
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.stay)
    }

    private fun initBottomSheet(listingInfoConfig: ListingInfoConfig, openStartState: ListingOpenStartState) {
        val fragmentBundle = Bundle()
        fragmentBundle.putSerializable("listingInfoConfig", Gson().toJson(listingInfoConfig))
        // The first open sets the graph with the bundle as start arguments. Later opens pop the
        // current entry and navigate again, so only one listing fragment is on the back stack.
        if (navController.currentDestination == null) {
            navController.setGraph(R.navigation.listing_info_nav_graph, fragmentBundle)
        } else {
            navController.popBackStack()
            navController.navigate(R.id.listingInfoFragment, fragmentBundle)
        }
        // Always collapsed first. A HALF_OPEN request on a phone ends in STATE_COLLAPSED here, not
        // STATE_HALF_EXPANDED.
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        if (this.isExpandedBottomSheet(openStartState)) {
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        updateBottomSheetScrollingBehaviour()
        enableBottomSheetOnBackPress()
        // Loading must wait for the fragment reference, which the posted destination lookup sets
        // afterwards.
        this.initialLoadListingInFragment(listingInfoConfig)
    }

    // Waits until the listing info fragment is attached before loading the listing
    private fun initialLoadListingInFragment(config: ListingInfoConfig) = lifecycleScope.launch {
        var shouldWait = true
        // Polls every 10 ms on lifecycleScope. If the reference is never set, the loop ends only
        // when the scope is cancelled.
        while (listingInfoFragment == null) {
            delay(10)
            if (shouldWait) {
                shouldWait = false
            }
        }
        listingInfoFragment?.loadListing(config.listingId)
        // The detail refresh depends on the sheet state at the moment the fragment appears, not at
        // the moment of the request.
        if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
            listingInfoFragment?.refreshListingDetail()
        }
    }

    /**
     * True on any tablet; otherwise true only when EXPANDED was requested.
     */
    private fun isExpandedBottomSheet(openStartState: ListingOpenStartState) = UIUtil.isTablet(resources) ||
        openStartState == ListingOpenStartState.EXPANDED

    /**
     * If the sheet was already hidden, no state callback fires, so the unselect and the back-press
     * disable are applied directly as well.
     */
    override fun hideListing() {
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        currentListingSelectedViewModel.unselectListing()
        updateBottomSheetScrollingBehaviour()
        disableBottomSheetOnBackPress()
    }

    /**
     * Hides the listing if the bottom sheet is shown.
     * Returns true if the back press was handled.
     */
    fun processBottomSheetOnBackPressed() = if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_HIDDEN) {
        false
    } else {
        this.hideListing()
        true
    }

    /**
     * Returns true when the listing bottom sheet is expanded
     */
    fun isListingShowed() = bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * In portrait, an expanded sheet returns to half-expanded unless it was opened EXPANDED, in
     * which case it hides. For example, opened HALF_OPEN, expanded by the user, then a down event
     * moves it to STATE_HALF_EXPANDED. In every other case, landscape included, the sheet hides.
     */
    override fun processDownEvent() {
        val isPortrait = isPortrait()
        if (isPortrait) {
            if (bottomSheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                if (openStartState == ListingOpenStartState.EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            } else {
                bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
            }
        } else {
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun lockBottomSheet() = bottomSheetBehaviour.lockBottomSheet()

    override fun unlockBottomSheet() = bottomSheetBehaviour.unlockBottomSheet()

    /**
     * openStartState is not changed, so later drags and down events still follow the state the
     * sheet was opened with.
     */
    override fun expandListing() {
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
