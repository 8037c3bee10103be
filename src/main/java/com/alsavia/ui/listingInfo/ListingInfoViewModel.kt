package com.alsavia.ui.listingInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesForListingInteractor
import com.quanelor.interactor.listing.listingedit.GetMatrixEditLinkInteractor
import com.quanelor.interactor_old.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.quanelor.interactor_old.search.results.GetListingPhotosInteractor
import com.quanelor.interactor_old.tracker.AppStatsEventLoggerDispatcher
import com.alsavia.data.EnterActivityDataHolder
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * This view model provides data for the listing details info page layout.
 * It can handle a list of listings to navigate through.
 * It manages the following things:
 * * How the listings are loaded from a parent or the web service
 * * How the selected listing are fetched
 * * How the listing are managed when the user navigates between them
 * * Whether the next/previous buttons are enabled/disabled
 * * Whether the listing's photos array are fully loaded
 */
class ListingInfoViewModel(
    val listingInfoConfig: ListingInfoConfig,
    private val listingRepository: ListingRepository,
    private val getMatrixEditLinkInteractor: GetMatrixEditLinkInteractor,
    private val eventTracker: AppStatsEventLoggerDispatcher,
    private val getListingPhotosInteractor: GetListingPhotosInteractor,
    private val getDaysOnMarketBannerConfigInteractor: GetDaysOnMarketBannerConfigInteractor,
    private val getMyFavoritesForListingInteractor: GetMyFavoritesForListingInteractor
) : BaseViewModelZ() {

    private var canLoadDetail = false
    var parentListingListIsDirty = false

    private var sendOpenListingDetailsStatsAfterDelayJob: Job? = null

    private var isNavForward = true // Use to know if we are navigating to the previous or the next listing
    private var lastListingId = ""
    private val listingsCache = ListingCache()

    /**
     * The list of all the listings that can be navigated through
     */
    private var listingSummaryList = listOf<ListingSummary>()

    /**
     * A hash map storing the position in the list for a given listing id
     */
    private val listingSummaryListIndexes = hashMapOf<String, Int>()

    private var _currentListingId = ""
    val currentListingId
        get() = _currentListingId

    var listingIdsListToRefreshAsRead: List<String> = arrayListOf()

    // ## Live data
    private val _listingDetail = MutableLiveData<ListingDetail>()
    val listingDetail: LiveData<ListingDetail> = _listingDetail

    private val _listingSummary = MutableLiveData<ListingSummary>()
    val listingSummary: LiveData<ListingSummary> = _listingSummary

    private val _nextListingAvailable = MutableLiveData<Boolean>()
    val nextListingAvailable: LiveData<Boolean> = _nextListingAvailable

    private val _previousListingAvailable = MutableLiveData<Boolean>()
    val previousListingAvailable: LiveData<Boolean> = _previousListingAvailable

    private val _contactAgentAvailable = MutableLiveData<Boolean>()
    val contactAgentAvailable: LiveData<Boolean> = _contactAgentAvailable

    private val _listingEditMatrixLink = SingleLiveEvent<String>()
    val listingEditMatrixLink: LiveData<String> = _listingEditMatrixLink


    /**
     * Start to load a listing and fill in all the data SummaryListing object
     * @param listingId The listing id of the detail to load
     */
    fun loadListing(listingId: String) {
        // Clear the edit matrix link
        _listingEditMatrixLink.value = ""

        if (listingSummaryList.isEmpty()) {
            // When the parent holds no list, the summaries arrive through an asynchronous web
            // service callback, after bindListing below has run: the button states are computed
            // again once the indexes exist.
            initListingSummaryList { listingSummaries ->
                listingSummaryList = listingSummaries
                initListingSummaryListIndexes()
                initNextButtonState()
                initPreviousButtonState()
            }
        } else {
            // Indexes are rewritten from the current list on every load, so entries reflect the
            // latest positions by id.
            initListingSummaryListIndexes()
        }

        bindListing(listingId)
    }

    fun refreshListingDetail() {
        loadListingDetailFromRepository(_currentListingId)
    }

    /**
     * Send an event to the view depending on how the listing should be loaded.
     * @param listingId The listing id of the detail to load
     */
    private fun bindListing(listingId: String) {
        lastListingId = currentListingId
        _currentListingId = listingId

        initNextButtonState()
        initPreviousButtonState()

        val cacheListingDetail = listingsCache.get(listingId)
        // A cached detail is bound straight away, without showing loading or calling the
        // repository.
        if (cacheListingDetail != null) {
            // Simply give both Summary & detail data to the view
            bindListingSummaryData(cacheListingDetail.summary)
            bindListingDetailData(cacheListingDetail)

            // The cached path logs the open event at once, and bindListingDetailData also
            // schedules the delayed one.
            eventTracker.onOpenListingDetails(cacheListingDetail.summary.buildTrackingEvent())
        } else {
            // Without detail permission, only the summary is shown and a summary event is logged
            // instead.
            if (canLoadDetail) {
                loadListingDetailFromRepository(listingId)
            } else {
                getListingSummary(listingId)?.let { listingSummary ->
                    // Without the detail, show the preview info (Summary)
                    bindListingSummaryData(listingSummary)
                    // Nothing is bound or logged when the id is not in the summary list.
                    eventTracker.onOpenListingSummary(listingSummary.buildTrackingEvent())
                }
            }
        }
    }

    /**
     * Allows loading the detail once the bottom sheet is opened past its middle,
     * and disallows it otherwise
     */
    fun setBottomSheetOffset(offset: Float) {
        // Passing half way enables detail loading once per crossing. The early return stops
        // repeated offsets from reloading. Dropping back to half or below resets the flag, so the
        // next crossing loads again unless the detail is cached.
        if (offset > .5) {
            if (canLoadDetail) {
                return
            }
            canLoadDetail = true

            // Skipping a cached detail avoids a second repository call, since bindListing already
            // bound it.
            if (listingsCache.get(currentListingId) == null) {
                loadListingDetailFromRepository(currentListingId)
            }
        } else {
            canLoadDetail = false
        }
    }

    /**
     * This method will send a listing summary object to the UI LiveData
     * if the listing detail is loading, it will notify the view to show what we currently have (summary info)
     * It will also make sure to fill the listing's [photos] array.
     * If the listing has at most one photo and the detail can't be loaded, the photos are loaded
     * through [loadListingPhotos] to complete it.
     * @param listing The listing summary to bind in the LiveData
     */
    private fun bindListingSummaryData(listing: ListingSummary) {
        // If we don't need to load the details and have at most one photo, we have to load them
        if (listing.photos.size <= 1 && !canLoadDetail) {
            // The summary is posted once the photos call ends, if the listing is still current.
            // On failure the error is reported and the summary is posted as it is.
            loadListingPhotos(listing)
        } else {
            // If we can load the details OR have more than 1 photo, simply notify the view
            _listingSummary.postValue(listing)
        }
    }

    /**
     * This method is called from [bindListingSummaryData] if the photo array isn't loaded.
     * It will call a webservice to get a complete photos URL list.
     * After this is completed, the listing object in [listingSummaryList] is modified to have this array
     * and the BINDING LiveData object is updated.
     * @param listing The listing to complete with its photos
     */
    private fun loadListingPhotos(listing: ListingSummary) = viewModelScope.launch {
        when (val response = getListingPhotosInteractor.execute(listing.id)) {
            is Response.Success -> {
                // Storing the copy back in the list lets a later bind of the same id find the
                // fetched photos.
                val listingSummary = listing.copy(photos = response.value)
                updateListingInSummaryList(listingSummary)
                if (listing.id == currentListingId) {
                    _listingSummary.postValue(listingSummary)
                }
            }
            is Response.Failure -> {
                _exception.postValue(response.throwable)
                if (listing.id == currentListingId) {
                    _listingSummary.postValue(listing)
                }
            }
            else -> {}
        }
    }

    /**
     * Replace a listing in the [listingSummaryList] that has the same id with the
     * [newListing]
     * @param newListing The listing that will replace the one in the [listingSummaryList].
     */
    private fun updateListingInSummaryList(newListing: ListingSummary) {
        // Only the matching element is swapped and positions are unchanged, so
        // listingSummaryListIndexes stays valid.
        listingSummaryList = listingSummaryList.map { listingSummary ->
            if (listingSummary.id == newListing.id) {
                newListing
            } else {
                listingSummary
            }
        }
    }

    /**
     * This method will send a listing detail object to the UI LiveData
     * @param listing The listing detail to bind in the LiveData
     */
    private fun bindListingDetailData(listing: ListingDetail) {
        // Values are posted rather than set because repository callbacks may not run on the main
        // thread.
        _listingDetail.postValue(listing)
        sendOpenListingDetailsStatsAfterDelay(listing)
        // The contact button depends on the agents, which only the detail carries.
        initContactAgentButtonState(listing)
    }

    private fun sendOpenListingDetailsStatsAfterDelay(listing: ListingDetail) {
        // Cancel any previous job we may have
        sendOpenListingDetailsStatsAfterDelayJob?.cancel()

        // Only the last detail shown for a full 3000 ms (3 s) is logged. Navigating to another
        // detail sooner cancels the pending event.
        sendOpenListingDetailsStatsAfterDelayJob = viewModelScope.launch {
            delay(SEND_OPEN_LISTING_DETAILS_STATS_DELAY)
            eventTracker.onOpenListingDetailsAfterDelay(listing.summary.buildTrackingEvent())
        }
    }

    /**
     * We try to bind detail to the UI
     * if we fail to bind it, we will also warn the view model that we encountered an error.
     * @param listingId The listing id to load
     */
    private fun loadListingDetailFromRepository(listingId: String) {
        // currentListingId is empty until the first bind, so an early bottom sheet offset or
        // refresh does nothing.
        if (listingId.isBlank()) return

        // Warn the UI that we are loading the detail
        _loading.postValue(true)

        // Load the detail from the repository
        listingRepository.loadListingDetail(
            listingId = listingId,
            includeOffMarket = isCurrentListingOffMarket(listingId),
            success = { detail ->
                // Save the listing in the cache
                listingsCache.add(
                    listing = detail,
                    isNavForward = isNavForward
                )

                // Bind the detail
                if (listingId == currentListingId) {
                    bindListingSummaryData(detail.summary)
                    bindListingDetailData(detail)

                    eventTracker.onOpenListingDetails(detail.summary.buildTrackingEvent())
                }

                // Warn the view model that we are done loading
                _loading.postValue(false)
            },
            error = {
                _exception.postValue(it.exception)
                _loading.postValue(false)
            })
    }

    /**
     * An id missing from the summary list is treated as off market. Only a known summary with an
     * available detail counts as on market.
     */
    private fun isCurrentListingOffMarket(listingId: String): Boolean {
        getListingSummary(listingId)?.let { listingSummary ->
            if (listingSummary.isDetailAvailable) {
                return false
            }
        }

        return true
    }

    /**
     * Try to load the previous listing detail if available
     */
    fun loadPreviousListing() {
        getListingIndex(currentListingId)?.let { listingIndex ->
            if (listingIndex > 0) {
                isNavForward = false
                // The neighbour's summary is shown at once, before loadListing rebinds it from the
                // cache or the repository. isNavForward is set first so the cache receives the
                // direction.
                bindListingSummaryData(listingSummaryList[listingIndex - 1])
                loadListing(listingSummaryList[listingIndex - 1].id)
            }
        }
    }

    /**
     * Try to load the next listing detail if available
     */
    fun loadNextListing() {
        getListingIndex(currentListingId)?.let { listingIndex ->
            if (listingIndex < listingSummaryList.size - 1) {
                isNavForward = true
                // The neighbour's summary is shown at once, before loadListing rebinds it.
                // isNavForward is set first so the cache receives the direction.
                bindListingSummaryData(listingSummaryList[listingIndex + 1])
                loadListing(listingSummaryList[listingIndex + 1].id)
            }
        }
    }

    /**
     * From a [listingId], returns its index in the [listingSummaryList], if it exists.
     * If it does not exist, returns null.
     */
    private fun getListingIndex(listingId: String?): Int? {
        // Map lookup replaces a linear search. An unknown id gives null.
        return listingSummaryListIndexes[listingId]
    }

    /**
     * Get a list of listing summaries asynchronously.
     * The summary list can come from different sources.
     * if we have a parent, we take that list to get all listings data.
     * Else, we fetch it from a Webservice using the listing ids of the config
     * @param callback The callback that provide summary to them.
     * */
    private fun initListingSummaryList(callback: (List<ListingSummary>) -> Unit) {
        // A list handed over by the parent activity is used synchronously, with no network call.
        getListingSummaryListFromParent()?.let { listingSummaries ->
            callback.invoke(listingSummaries)
        } ?: run {
            getListingSummariesFromWebService(callback)
        }
    }

    /**
     * Get the config's provided list of ids, ask [ListingRepository] to load them and return them
     * as the result of [callback]
     * @param callback The callback that provides the listing summaries
     */
    private fun getListingSummariesFromWebService(callback: (List<ListingSummary>) -> Unit) {
        // Null or empty config ids never invoke the callback. The list stays empty, so the next
        // loadListing tries to build it again.
        listingInfoConfig.listingIds?.let {
            if (it.isNotEmpty()) {
                listingRepository.loadListingSummaries(
                    listingIds = it,
                    success = { listingSummaries -> callback.invoke(listingSummaries) },
                    error = { error -> _exception.postValue(error.exception) }
                )
            }
        }
    }

    /**
     * We accelerate the fetching of listingSummaryList's listing by putting all listing into a map.
     * The Key of each listing is its id and the value is its position in the list.
     * We do this so that we never have to iterate through the listing list to find an index.
     */
    private fun initListingSummaryListIndexes() {
        for (i in listingSummaryList.indices) {
            val listing = listingSummaryList[i]
            listingSummaryListIndexes[listing.id] = i
        }
    }

    /**
     * Get the listing data from the [listingSummaryList] for the listing with an id
     * matching [listingId]
     */
    private fun getListingSummary(listingId: String): ListingSummary? {
        return listingSummaryListIndexes[listingId]?.let {
            listingSummaryList[it]
        }
    }

    /**
     * We might have a listing summary list given by the parent activity
     * @return a list of ListingSummary, or null if it does not exist or an exception is thrown.
     */
    private fun getListingSummaryListFromParent(): List<ListingSummary>? {
        return if (EnterActivityDataHolder.hasData()) {
            try {
                // Generic types are erased, so this cast fails only when the data is not a List at
                // all. The element types are not checked here.
                EnterActivityDataHolder.getData() as List<ListingSummary>
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Enable the previous button if there is a listing
     * Disable the previous button if there is no listing to navigate to.
     */
    private fun initPreviousButtonState() {
        // An unknown id maps to -1, so previous is disabled for it, as for index 0.
        val currentIndex = getListingIndex(currentListingId) ?: -1
        val disableButton: Boolean = currentIndex <= 0
        _previousListingAvailable.postValue(disableButton.not())
    }

    /**
     * Enable the next button if there is a listing
     * Disable the next button if there is no listing to navigate to.
     */
    private fun initNextButtonState() {
        val currentIndex = getListingIndex(currentListingId) ?: -1
        // An id missing from the index gives -1, which disables next, as for the last index.
        val disableButton: Boolean = currentIndex < 0 || currentIndex == listingSummaryList.size - 1
        _nextListingAvailable.postValue(disableButton.not())
    }

    private fun initContactAgentButtonState(listing: ListingDetail) {
        // The Agent data is only in the detail
        _contactAgentAvailable.postValue(listing.listingAgents.isNotEmpty())
    }

    fun requestMatrixEditLink() = viewModelScope.launch {
        _loading.postValue(true)

        when (val result = getMatrixEditLinkInteractor.execute(currentListingId)) {
            is Response.Success -> {
                _listingEditMatrixLink.postValue(result.value.mobileUrl)
            }

            is Response.Failure -> {
                _exception.postValue(result.throwable)
            }
        }

        // Loading is cleared after both success and failure.
        _loading.postValue(false)
    }

    /**
     * Whether one of the user's favourites of [listingId] is still unread, from the read state
     * kept with the stored favourites.
     */
    fun isUnreadFavorite(listingId: String): Boolean = runBlocking {
        getMyFavoritesForListingInteractor.execute(listingId).first()
    }.any { !it.isRead }

    fun getDaysOnMarketBannerConfig(): DaysOnMarketBannerConfig? {
        return getDaysOnMarketBannerConfigInteractor.execute()
    }

    companion object {
        /**
         * How much time we should wait after the detail is loaded to consider it a valid open-event
         */
        private const val SEND_OPEN_LISTING_DETAILS_STATS_DELAY = 3000L
    }
}
