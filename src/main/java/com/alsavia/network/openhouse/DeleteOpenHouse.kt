/*
 * Sends one request that deletes several open houses from a listing and reports the ids it could
 * not remove. The listing id, version and the list of open house ids go into the request
 * parameters. The reply's three id lists are read by key and handed together to the subclass's
 * onResponse. Errors go to the subclass first and become an error dialog only when it returns
 * false and the request is not cancelled.
 */
package com.alsavia.network.openhouse

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.alsavia.ui.utils.dialog.ErrorDialogs
import java.util.HashMap

class DeleteOpenHouse(listingId: String, listingVersion: String, openHouseIds: List<String>, response: Response)
    : GetRequest(
        REQUEST_KEY, null, getExtension(listingId, listingVersion, openHouseIds), null, response.responseListener)
{

    companion object
    {
        private const val REQUEST_KEY = "deleteOpenHouses"
        private const val RESPONSE_KEY = REQUEST_KEY + "Response"

        private fun getExtension(listingId: String, listingVersion: String, openHouseIds: List<String>): Map<String, Any?>
        {
            val data: MutableMap<String, Any?> = HashMap()
            data[RequestKey.LISTING_ID.key] = listingId
            data[RequestKey.LISTING_VERSION.key] = listingVersion
            // Places the caller's list in the map as given, so an empty list still sends a request
            // with an empty ids value.
            data[RequestKey.OPEN_HOUSE_IDS.key] = openHouseIds

            return data
        }
    }

    abstract class Response
    {
        val responseListener: ResponseListener = build()

        // The lists arrive in the order non-existing, non-deletable, non-deleted, matching the
        // ResponseKey lookups in the listener below.
        abstract fun onResponse(request: GetRequest, nonExistingOpenHousesIds: List<String>, nonDeletableOpenHousesIds: List<String>, nonDeletedOpenHouseIds: List<String>)

        // Returning true suppresses the default error dialog; the default false leaves it to the
        // listener.
        open fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?) = false

        private fun build(): ResponseListener
        {
            return object : ResponseListener(RESPONSE_KEY)
            {
                override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?)
                {
                    if(!this@Response.onResponseWithError(request, code, title, message))
                    {
                        if(!request.isCanceled)
                        {
                            ErrorDialogs.showErrorDialog(code, title, message)
                        }
                    }
                }

                override fun onResponse(request: GetRequest, response: Map<String, Any?>, resultsNumber: Int)
                {
                    if (!request.isCanceled)
                    {
                        // Each list is read by its own key; the three values must be passed on in
                        // the same order as the abstract onResponse parameters, or callers get
                        // them swapped.
                        val noExistingIds = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.NON_EXISTING_IDS.key, response)
                        val nonDeletableIds = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.NON_DELETABLE_IDS.key, response)
                        val nonDeletedIds = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.NON_DELETED_IDS.key, response)
                        this@Response.onResponse(request, noExistingIds, nonDeletableIds, nonDeletedIds)
                    }
                }

            }
        }
    }

    private enum class RequestKey(val key: String)
    {
        LISTING_ID("id"),
        LISTING_VERSION("ver"),
        OPEN_HOUSE_IDS("ids");

    }

    private enum class ResponseKey(val key: String)
    {
        NON_EXISTING_IDS("nonExistingOpenHousesIds"),
        NON_DELETABLE_IDS("nonDeletableOpenHousesIds"),
        /**
         * Its spelling differs from the two keys above ("OpenHouseIds" rather than
         * "OpenHousesIds"), and the lookup uses this exact string.
         */
        NON_DELETED_IDS("nonDeletedOpenHouseIds");
    }

}
