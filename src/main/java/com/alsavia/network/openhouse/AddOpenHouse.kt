/*
 * Sends a request that adds one open house to a listing and passes the reply to a caller-supplied
 * Response. The constructor builds the request parameters in the companion before handing them to
 * GetRequest: listing id and version at the top level, and a nested map with the open house's type
 * key and its formatted start and end times. Response builds its ResponseListener as soon as it is
 * constructed. That listener drops replies for cancelled requests and shows an error dialog only
 * when the subclass leaves an error unhandled.
 */
package com.alsavia.network.openhouse

import com.quanelor.core_old.toJavaDate
import com.quanelor.data.listing.openhouse.OpenHouse
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.listing.openhouse.OpenHouseTypeRemoteEntityMapper
import com.alsavia.ui.utils.dialog.ErrorDialogs
import java.util.HashMap

class AddOpenHouse(listingId: String, listingVersion: String, openHouse: OpenHouse, response: Response)
    : GetRequest(
        REQUEST_KEY, null, getExtension(listingId, listingVersion, openHouse), null, response.responseListener)
{

    companion object
    {
        private const val REQUEST_KEY = "addOpenHouse"
        private const val RESPONSE_KEY = REQUEST_KEY + "Response"

        // Builds the outer parameter map; for example listing "L1" at version "3" gives id=L1,
        // ver=3, and openHouse set to the nested map from toJson.
        private fun getExtension(listingId: String, listingVersion: String, openHouse: OpenHouse): Map<String, Any?>
        {
            val data: MutableMap<String, Any?> = HashMap()
            data[RequestKey.LISTING_ID.key] = listingId
            data[RequestKey.LISTING_VERSION.key] = listingVersion
            data[RequestKey.OPEN_HOUSE.key] = toJson(openHouse)
            return data
        }

        // Sends only type, start and end, with no open house id; both times go through toJavaDate
        // and RemoteServiceUtil.formatDateTime, so they share one text format.
        private fun toJson(openHouse: OpenHouse): Map<String, Any?>
        {
            val data: MutableMap<String, Any?> = HashMap()
            data[RequestKey.OPEN_HOUSE_REQUEST_KEY_TYPE.key] =
                    OpenHouseTypeRemoteEntityMapper().toKey(openHouse.type)
            data[RequestKey.OPEN_HOUSE_REQUEST_KEY_START_TIME.key] = RemoteServiceUtil.formatDateTime(openHouse.startTime.toJavaDate())
            data[RequestKey.OPEN_HOUSE_REQUEST_KEY_END_TIME.key] = RemoteServiceUtil.formatDateTime(openHouse.endTime.toJavaDate())

            return data
        }
    }

    abstract class Response
    {
        val responseListener: ResponseListener = build()

        abstract fun onResponse(request: GetRequest)

        // Returning true marks the error as handled by the subclass and suppresses the default
        // dialog; the default false keeps the dialog.
        open fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?) = false

        private fun build(): ResponseListener
        {
            return object : ResponseListener(RESPONSE_KEY)
            {
                override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?)
                {
                    // The subclass sees the error first, even for a cancelled request; the dialog
                    // appears only when the subclass declines and the request is still live.
                    if(!this@Response.onResponseWithError(request, code, title, message))
                    {
                        if(!request.isCanceled)
                        {
                            ErrorDialogs.showErrorDialog(code, title, message)
                        }
                    }
                }

                /**
                 * Ignores the response map and result count, so a successful add only signals the
                 * subclass, and never once the request is cancelled.
                 */
                override fun onResponse(request: GetRequest, response: Map<String, Any?>, resultsNumber: Int)
                {
                    if (!request.isCanceled)
                    {
                        this@Response.onResponse(request)
                    }
                }

            }
        }
    }

    private enum class RequestKey(val key: String)
    {
        LISTING_ID("id"),
        LISTING_VERSION("ver"),
        OPEN_HOUSE("openHouse"),

        /**
         * The JSON object keys to create or update an open house
         */
        OPEN_HOUSE_REQUEST_KEY_TYPE("type"),
        OPEN_HOUSE_REQUEST_KEY_START_TIME("dateFrom"),
        OPEN_HOUSE_REQUEST_KEY_END_TIME("dateTo");
    }

}
