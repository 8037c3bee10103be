/*
 * Sends a request that updates an existing open house on a listing and passes the reply to a
 * caller-supplied Response. The parameters hold the listing id and version, plus a nested map with
 * the open house's own id, type key and formatted start and end times. Response builds its
 * listener when constructed, and that listener forwards success only for requests that are not
 * cancelled. It shows an error dialog only when the subclass's onResponseWithError returns false
 * and the request is still live.
 */
package com.alsavia.network.openhouse

import com.quanelor.core_old.toJavaDate
import com.quanelor.data.listing.openhouse.OpenHouse
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.listing.openhouse.OpenHouseTypeRemoteEntityMapper
import com.alsavia.ui.utils.dialog.ErrorDialogs
import java.util.HashMap

class UpdateOpenHouse(listingId: String, listingVersion: String, openHouse: OpenHouse, response: Response)
    : GetRequest(
        REQUEST_KEY, null, getExtension(listingId, listingVersion, openHouse), null, response.responseListener)
{

    companion object
    {
        private const val REQUEST_KEY = "updateOpenHouse"
        private const val RESPONSE_KEY = REQUEST_KEY + "Response"

        private fun getExtension(listingId: String, listingVersion: String, openHouse: OpenHouse): Map<String, Any?>
        {
            val data: MutableMap<String, Any?> = HashMap()
            data[RequestKey.LISTING_ID.key] = listingId
            data[RequestKey.LISTING_VERSION.key] = listingVersion
            data[RequestKey.OPEN_HOUSE.key] = toJson(openHouse)
            return data
        }

        // Unlike the add request, this includes the open house id so the entry to change can be
        // identified; for example an open house "OH7" yields id=OH7, type, dateFrom and dateTo.
        private fun toJson(openHouse: OpenHouse): Map<String, Any?>
        {
            val data: MutableMap<String, Any?> = HashMap()
            // "id" names both LISTING_ID and this key, but the listing id sits in the outer map
            // and this one in the nested openHouse map, so neither value overwrites the other.
            data[RequestKey.OPEN_HOUSE_REQUEST_KEY_ID.key] = openHouse.id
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

        // Returning true means the subclass handled the error and no dialog is shown; the default
        // false shows the dialog.
        open fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?) = false

        private fun build(): ResponseListener
        {
            return object : ResponseListener(RESPONSE_KEY)
            {
                override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?)
                {
                    // The subclass is asked before the cancel check, so it may react to errors on
                    // cancelled requests, while the dialog is skipped for them.
                    if(!this@Response.onResponseWithError(request, code, title, message))
                    {
                        if(!request.isCanceled)
                        {
                            ErrorDialogs.showErrorDialog(code, title, message)
                        }
                    }
                }

                /**
                 * The reply content is not read; success is reported only as a call to onResponse,
                 * and not at all after cancellation.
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
        OPEN_HOUSE_REQUEST_KEY_ID("id"),
        OPEN_HOUSE_REQUEST_KEY_TYPE("type"),
        OPEN_HOUSE_REQUEST_KEY_START_TIME("dateFrom"),
        OPEN_HOUSE_REQUEST_KEY_END_TIME("dateTo");

    }

}
