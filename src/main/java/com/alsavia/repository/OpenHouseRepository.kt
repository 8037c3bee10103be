/*
 * Adds, updates and deletes a listing's open houses by queuing one legacy request per call on the
 * shared NetworkRequestHelper instance. Each request carries the listing id together with the
 * listing version given by the caller. Results come back later through success or error, and
 * server errors are wrapped in a FetchDataError.
 */
package com.alsavia.repository

import com.quanelor.data.FetchDataError
import com.quanelor.data.listing.openhouse.OpenHouse
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.network.openhouse.AddOpenHouse
import com.alsavia.network.openhouse.DeleteOpenHouse
import com.alsavia.network.openhouse.UpdateOpenHouse

class OpenHouseRepository {

    fun addOpenHouse(
        listingId: String,
        listingVersion: String,
        openHouse: OpenHouse,
        success: () -> Unit,
        error: (FetchDataError) -> Unit
    ) {
        // The response carries no data, so success takes no arguments.
        NetworkRequestHelper.getInstance().addToRequestQueue(AddOpenHouse(listingId, listingVersion, openHouse, object : AddOpenHouse.Response() {
            override fun onResponse(request: GetRequest) {
                success()
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                error(FetchDataError(code, title, message))
                // The boolean goes back to the request's own error handling; all three methods
                // here answer false, where the cart and comparables repositories answer true.
                return false
            }
        }))
    }

    fun updateOpenHouse(
        listingId: String,
        listingVersion: String,
        openHouse: OpenHouse,
        success: () -> Unit,
        error: (FetchDataError) -> Unit
    ) {
        NetworkRequestHelper.getInstance().addToRequestQueue(UpdateOpenHouse(listingId, listingVersion, openHouse, object : UpdateOpenHouse.Response() {
            override fun onResponse(request: GetRequest) {
                success()
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                error(FetchDataError(code, title, message))
                return false
            }
        }))
    }

    fun deleteOpenHouse(
        listingId: String,
        listingVersion: String,
        openHouseIds: List<String>,
        success: (nonExistingOpenHousesIds: List<String>, nonDeletableOpenHousesIds: List<String>, nonDeletedOpenHouseIds: List<String>) -> Unit,
        error: (FetchDataError) -> Unit
    ) {
        // Every id goes in one request for that listing and version.
        NetworkRequestHelper.getInstance().addToRequestQueue(DeleteOpenHouse(listingId, listingVersion, openHouseIds, object : DeleteOpenHouse.Response() {
            override fun onResponse(
                request: GetRequest,
                nonExistingOpenHousesIds: List<String>,
                nonDeletableOpenHousesIds: List<String>,
                nonDeletedOpenHouseIds: List<String>
            ) {
                // The three id lists are passed on unchanged. success also fires when some ids
                // were not deleted, so callers must look at the lists and not take success to mean
                // every id was deleted.
                success(nonExistingOpenHousesIds, nonDeletableOpenHousesIds, nonDeletedOpenHouseIds)
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                error(FetchDataError(code, title, message))
                return false
            }
        }))
    }
}
