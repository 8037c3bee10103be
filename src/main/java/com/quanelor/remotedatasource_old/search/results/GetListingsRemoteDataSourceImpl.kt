/*
 * Runs listing searches and single-listing photo lookups as GetListings requests on the shared
 * NetworkRequestHelper queue, exposing each as a suspend function that resumes with a Response.
 * The getListings field tracks the current search, so starting a new search cancels the previous
 * one before the new one is queued. Each listener maps successful results into domain objects; on
 * an error it builds a ResponseStatus and hands it to the application exception interactor, and a
 * Failure is returned with whatever that interactor throws.
 */
package com.quanelor.remotedatasource_old.search.results

import com.quanelor.data.common.Response
import com.quanelor.data.common.ResponseStatus
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.Photo
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.searchresult.ListingSearchResult
import com.quanelor.data.BinaryValue
import com.quanelor.datasource.remote.common.service.request.mapper.RequestIdentifierMapper
import com.quanelor.interactor.service.exception.ApplicationExceptionInteractor
import com.quanelor.interactor_old.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource_old.getrequests.listings.GetListings
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GetListingsRemoteDataSourceImpl(
        private val applicationExceptionInteractor: ApplicationExceptionInteractor,
        private val requestIdentifierMapper: RequestIdentifierMapper
                                     ) : GetListingsRemoteDataSource {

    /**
     * Search request currently in flight, or null once its callback has run; replaced by
     * getListings and cleared by the callbacks of both methods.
     */
    private var getListings: GetListings? = null

    override suspend fun getListings(
            criteria: Map<String, *>
                                    ): Response<ListingSearchResult> {

        return suspendCoroutine { continuation ->

            getListings?.cancel()

            // Storing the new request in the field lets the next search's cancel() reach it; the
            // listener sets the field back to null when a response arrives.
            getListings = GetListings(criteria, object : GetListings.Response() {
                override fun onResponseWithError(
                        request: GetRequest,
                        code: Int,
                        title: String?,
                        message: String?
                                                ): Boolean {
                    getListings = null
                    // Null title or message become empty strings, so ResponseStatus always gets
                    // non-null text, with its second argument fixed at 0.
                    val responseStatus = ResponseStatus(code, 0, title ?: "", listOf(message ?: ""))
                    val id = requestIdentifierMapper.toRequestIdentifier("getListings")
                    try {
                        // The continuation is resumed here only if the interactor throws, and the
                        // thrown Throwable becomes the Failure's cause.
                        applicationExceptionInteractor.execute(id, responseStatus)
                    } catch (e: Throwable) {
                        continuation.resume(Response.Failure(e))
                    }

                    return false
                }

                override fun onResponse(
                        request: GetRequest,
                        listings: List<ListingDetail>,
                        resultsNumber: Int,
                        addressCount: Int,
                        lngLatCount: Int
                                       ) {
                    getListings = null

                    val summaries = listings.map { it.summary }

                    // Only each listing's summary is kept; favorites start empty with status
                    // UNDEFINED, and the criteria are returned with the counts through an
                    // unchecked cast to Map<String, Any>.
                    val listingSearchResult = ListingSearchResult(
                            summaries,
                            Favorites(),
                            FavoriteStatusType.UNDEFINED,
                            false,
                            resultsNumber,
                            addressCount,
                            lngLatCount,
                            criteria as Map<String, Any>
                                                                 )
                    continuation.resume(Response.Success(listingSearchResult))

                }
            })
            // The field still holds the request built just above, so this queues that request.
            NetworkRequestHelper.getInstance().addToRequestQueue(getListings)
        }
    }

    /**
     * Looks up one listing by its id with pictures included; the request is never stored in
     * getListings, so a later search does not cancel it.
     */
    override suspend fun getListingPhotos(listingId: String): Response<List<Photo>> {
        return suspendCoroutine { continuation ->

            val getListingsCriteria = mapOf<String, Any>(
                    GetListingsCommon.RequestKey.IDS.key to listOf(listingId),
                    GetListingsCommon.RequestKey.LOOKUP.key to GetListingsCommon.LookupType.ID.key,
                    GetListingsCommon.RequestKey.INCLUDE_PICTURES.key to BinaryValue.TRUE.key
                                                        )

            val listener = object : GetListings.Response() {
                override fun onResponseWithError(
                        request: GetRequest,
                        code: Int,
                        title: String?,
                        message: String?
                                                ): Boolean {
                    // Clears the shared field only when it refers to this very request, so a
                    // search started separately stays tracked.
                    if (getListings === request) getListings = null
                    val responseStatus = ResponseStatus(code, 0, title ?: "", listOf(message ?: ""))
                    val id = requestIdentifierMapper.toRequestIdentifier("getListings")
                    try {
                        applicationExceptionInteractor.execute(id, responseStatus)
                    } catch (e: Throwable) {
                        continuation.resume(Response.Failure(e))
                    }
                    return false
                }

                override fun onResponse(
                        request: GetRequest,
                        listings: List<ListingDetail>,
                        resultsNumber: Int,
                        addressCount: Int,
                        lngLatCount: Int
                                       ) {
                    if (getListings === request) getListings = null

                    val summaries = listings.map { it.summary }
                    // An empty result falls back to a default ListingSummary, so the caller gets
                    // that default's photos rather than a failure.
                    val listing: ListingSummary = summaries.firstOrNull() ?: ListingSummary()

                    continuation.resume(Response.Success(listing.photos))
                }
            }

            val getListing = GetListings(getListingsCriteria, listener)
            NetworkRequestHelper.getInstance().addToRequestQueue(getListing)
        }
    }
}
