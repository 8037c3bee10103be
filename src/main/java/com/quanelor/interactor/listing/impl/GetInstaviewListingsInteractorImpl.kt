/*
 * Finds listings near the device's current position for instaview. It first asks the location
 * interactor for a position, then builds search criteria from three status groups and a bounds box
 * around that position, and queries the remote listings data source. A failure from either step is
 * passed on as a new Failure with the same throwable, and a successful list is wrapped in a
 * ListingSearchResult.
 */
package com.quanelor.interactor.listing.impl

import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.location.LatLng
import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.search.BoundsCriteria
import com.quanelor.data.search.Criterias
import com.quanelor.data.search.ListingStatusGroupTypeCriteria
import com.quanelor.data.searchresult.ListingSearchResult
import com.quanelor.datasource.remote.listing.ListingsRemoteDataSource
import com.quanelor.interactor.listing.GetInstaviewListingsInteractor
import com.quanelor.interactor.location.GetCurrentLocationInteractor

internal class GetInstaviewListingsInteractorImpl constructor(
    private val getCurrentLocationInteractor: GetCurrentLocationInteractor,
    private val listingDataSource: ListingsRemoteDataSource
) : GetInstaviewListingsInteractor {

    /**
     * The location lookup must run first because the bounds criteria are built from its result,
     * and a location failure ends the call without any remote query.
     */
    override suspend fun execute(): Response<ListingSearchResult> {
        val response = getCurrentLocationInteractor.execute()
        if (response is Response.Failure) {
            return Response.Failure(response.throwable)
        }
        return getListings(response)
    }

    private suspend fun getListings(positionResponse: Response<LatLng>): Response<ListingSearchResult> {
        // The cast holds because execute returns early on Failure, so only a Success reaches this
        // line.
        val criterias = buildCriterias((positionResponse as Response.Success).value)
        return processListingsResponse(listingDataSource.getListingSummaries(criterias))
    }

    private fun buildCriterias(userLocation: LatLng): Criterias {
        return Criterias(
            listOf(
                // Only show active, under contract and coming soon
                ListingStatusGroupTypeCriteria(
                    listOf(
                        ListingStatusGroupType.ACTIVE,
                        ListingStatusGroupType.UNDER_CONTRACT,
                        ListingStatusGroupType.COMING_SOON
                    )
                ),
                // Only show listings near the user
                BoundsCriteria(LatLngBounds.fromDistances(
                    userLocation,
                    INSTAVIEW_LATITUDE_METERS,
                    INSTAVIEW_LONGITUDE_METERS
                ))
            )
        )
    }

    /**
     * Failure is rebuilt with its throwable so the type parameter can change from a list to a
     * search result, and a Success keeps the full list, even when it is empty.
     */
    private fun processListingsResponse(response: Response<List<ListingSummary>>): Response<ListingSearchResult> {
        if (response is Response.Failure) {
            return Response.Failure(response.throwable)
        }
        return Response.Success(ListingSearchResult((response as Response.Success).value))
    }

    companion object {
        /**
         * These distances in meters are passed to LatLngBounds.fromDistances as the latitude and
         * longitude distances around the user's location.
         */
        private const val INSTAVIEW_LATITUDE_METERS = 250.0
        private const val INSTAVIEW_LONGITUDE_METERS = 250.0
    }
}
