/*
 * Wraps listing network calls in callback-based methods. Each method builds a map of request keys,
 * wraps it in a request object with an anonymous response handler, and adds it to the queue from
 * NetworkRequestHelper.getInstance(). Each method returns before any response arrives, and results
 * reach callers only through the lambdas invoked from those handlers. The only shared state is
 * listingDetailRequest: loadListingDetail cancels the previous detail request before storing and
 * queuing a new one. Most error handlers turn code, title and message into a FetchDataError and
 * return false, but getAgentListingCount reports a count of 0 and returns true.
 */
package com.alsavia.repository

import com.google.android.gms.maps.model.LatLngBounds
import com.quanelor.core_old.DataUtil
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType.ACTIVE
import com.quanelor.data.listing.listingstatus.toStatusKeys
import com.quanelor.data.FetchDataError
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil.getLatLngString
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingIds
import com.quanelor.remotedatasource_old.getrequests.listings.GetListings
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.LookupType.FULL_2
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.LookupType.SUMMARY
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey.AGENT_BOARD_IDS
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey.IDS
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey.INCLUDE_OFF_MARKET
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey.LOOKUP
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey.NO_MLS
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey.STATUSES
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey.VIEWPORT
import com.alsavia.data.KeyValue
import com.alsavia.network.UpdateListing
import com.alsavia.ui.common.extensionfunctions.toListingSummaries
import com.alsavia.ui.common.extensionfunctions.toStatusKeys

/**
 * Holds one mutable field, so the cancel-and-replace step in loadListingDetail works only for
 * calls made on the same instance.
 */
class ListingRepository {

    /** Pending listing detail request, cancelled when a new one is started */
    private var listingDetailRequest: GetListings? = null

    /**
     * Return detailed listing data for MLS numbers on success
     */
    fun loadListingsFromMlsNumber(ids: List<String>, success: (List<ListingDetail>) -> Unit, error: (FetchDataError) -> Unit) {
        val requestField: MutableMap<String, Any> = mutableMapOf()
        // The whole id list goes under the NO_MLS key, and no LOOKUP key is set, unlike in the
        // detail and summary loaders.
        requestField[NO_MLS.key] = ids

        // Delegates so that success receives every ListingDetail the response holds, without
        // filtering.
        loadListing(requestField, success, error)
    }

    /**
     * Send API request with specified request fields and return the responses on success
     */
    fun loadListing(criteria: Map<String, Any>, success: (List<ListingDetail>) -> Unit, error: (FetchDataError) -> Unit) {

        NetworkRequestHelper.getInstance().addToRequestQueue(GetListings(criteria, object : GetListings.Response() {
            override fun onResponse(request: GetRequest?, listing: MutableList<ListingDetail>, resultNumber: Int, addressCount: Int, latLongCount: Int) {
                // The full list is passed even when it is empty, and the three counts are ignored.
                success(listing)
            }

            override fun onResponseWithError(request: GetRequest?, code: Int, title: String?, message: String?): Boolean {

                error(FetchDataError( code, title, message))
                // The error lambda has already run by this point, so whatever this boolean
                // controls in GetListings happens after the caller has been notified.
                return false
            }
        }))
    }

    /**
     * Send API request to load detailed info on a listing and return the response on success
     */
    fun loadListingDetail(listingId: String, success: (ListingDetail) -> Unit, error: (FetchDataError) -> Unit) {
        // Passes includeOffMarket as false, so the INCLUDE_OFF_MARKET key is left out of the
        // request.
        loadListingDetail(listingId, false, success, error)
    }

    /**
     * The listing id and the FULL_2 lookup are always sent, and the off-market key is added only
     * on request.
     */
    fun loadListingDetail(listingId: String, includeOffMarket: Boolean, success: (ListingDetail) -> Unit, error: (FetchDataError) -> Unit) {
        val requestFields = HashMap<String, Any>()
        // A single id string is stored here, whereas loadListingSummaries stores a list under the
        // same key.
        requestFields[IDS.key] = listingId
        requestFields[LOOKUP.key] = FULL_2.key

        // The flag is sent as 1 only when true; when false the key is absent rather than set to 0.
        if (includeOffMarket) requestFields[INCLUDE_OFF_MARKET.key] = 1

        // Cancel any queued requests for loading listing details
        listingDetailRequest?.cancel()

        // Uses the constructor with the extra true argument, and keeps the request in the field so
        // the next call can cancel it.
        listingDetailRequest = GetListings(requestFields, true, object : GetListings.Response() {
            override fun onResponse(request: GetRequest?, listings: MutableList<ListingDetail>, resultNumber: Int, addressCount: Int, latLongCount: Int) {
                // Only the first result is delivered; on an empty list neither success nor error
                // runs, so the caller gets no callback.
                if (listings.isNotEmpty())
                    success(listings[0])
            }

            override fun onResponseWithError(request: GetRequest?, code: Int, title: String?, message: String?): Boolean {
                error(FetchDataError( code, title, message))
                return false
            }
        })
        // Queues the same object just stored, so a later cancel() reaches the request that is
        // actually in the queue.
        NetworkRequestHelper.getInstance().addToRequestQueue(listingDetailRequest)
    }


    /**
     * Send API request to load ListingSummaries and return the response on success
     */
    fun loadListingSummaries(listingIds: List<String>, success: (List<ListingSummary>) -> Unit, error: (FetchDataError) -> Unit) {
        val requestFields: MutableMap<String, Any> = mutableMapOf()
        requestFields[IDS.key] = listingIds
        // SUMMARY lookup with a list of ids, so one request covers every listing asked for.
        requestFields[LOOKUP.key] = SUMMARY.key

        NetworkRequestHelper.getInstance().addToRequestQueue(GetListings(requestFields, object : GetListings.Response() {

            override fun onResponse(request: GetRequest?, listings: MutableList<ListingDetail>, resultNumber: Int, addressCount: Int, latLongCount: Int) {
                // The response still arrives as ListingDetail objects, and toListingSummaries
                // converts them before success is called.
                success(listings.toListingSummaries())
            }

            override fun onResponseWithError(request: GetRequest?, code: Int, title: String?, message: String?): Boolean {
                error(FetchDataError(code, title, message))
                return false
            }
        }))
    }

    /**
     * Sends API request to update specified ListingDetail field with a new listing value and invokes success when done.
     *
     * @param listingId         ListingID
     * @param listingVersion    Version number for ListingDetail
     * @param fieldKey          Field that we're updating
     * @param fieldValue        New value for field
     */
    fun updateListing(listingId: String, listingVersion: String, fieldKey: String, fieldValue: Any, success: () -> Unit, error: (FetchDataError) -> Unit) {
        val fields = ArrayList<KeyValue>()
        // Each call sends exactly one KeyValue, so updating several fields takes several calls,
        // each carrying listingVersion.
        fields.add(KeyValue(fieldKey, DataUtil.getValueOrEmpty(fieldValue)))

        NetworkRequestHelper.getInstance().addToRequestQueue(UpdateListing(
            listingId, listingVersion, fields, object : UpdateListing.Response() {

                override fun onResponse(request: GetRequest, listing: ListingDetail?) {
                    // Any returned listing is dropped; success takes no argument, so callers must
                    // reload the listing to see the new value.
                    success()
                }

                override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {

                    error(FetchDataError(code, title, message))
                    return false
                }
            }
        ))
    }


    /**
     * Get all active listing IDs within given bounds
     */
    fun getListingIdsInBounds(bounds: LatLngBounds, success: (List<String>) -> Unit, error: (FetchDataError) -> Unit) {
        val requestFields = HashMap<String, Any>()

        val boundsStr = getBoundsAsString(bounds)
        requestFields[VIEWPORT.key] = boundsStr
        // Only the ACTIVE status group is requested, so the ids returned are limited to those
        // statuses.
        requestFields[STATUSES.key] = ACTIVE.toStatusKeys()

        NetworkRequestHelper.getInstance().addToRequestQueue(GetListingIds(requestFields, object : GetListingIds.Response() {
            override fun onResponse(pRequest: GetRequest, pListingIds: MutableList<String>?, pResultsNumber: Int, pAddressCount: Int) {
                // A cancelled request or a null id list produces no callback at all, neither
                // success nor error.
                if (!pRequest.isCanceled && pListingIds != null) {
                    success(pListingIds)
                }
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {

                error(FetchDataError(code, title, message))
                return false
            }
        }))
    }

    private fun getBoundsAsString(bounds: LatLngBounds): String {
        // Southwest latitude and longitude come first, then northeast, with each pair formatted by
        // getLatLngString and joined by a comma.
        return getLatLngString(bounds.southwest.latitude, bounds.southwest.longitude) + "," + getLatLngString(bounds.northeast.latitude, bounds.northeast.longitude)
    }


    /**
     * Reports the length of the returned id list as the count and ignores pResultsNumber; for
     * example, 12 ids give 12.
     */
    fun getAgentListingCount(agentBoardId: String, listingStatusGroups: List<ListingStatusGroup>, countCallback: (Int) -> Unit) {
        val requestFields = HashMap<String, Any>()
        requestFields[AGENT_BOARD_IDS.key] = agentBoardId
        requestFields[STATUSES.key] = listingStatusGroups.toStatusKeys()

        NetworkRequestHelper.getInstance().addToRequestQueue(GetListingIds(requestFields, object : GetListingIds.Response() {
            override fun onResponse(pRequest: GetRequest, pListings: MutableList<String>, pResultsNumber: Int, pAddressCount: Int) {
                // An empty list reports 0, the same value that the error path sends.
                countCallback(pListings.size)
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                // A failure is reported as 0, so callers cannot tell a failed request from an
                // agent with no listings.
                countCallback(0)
                return true
            }

        }))
    }
}
