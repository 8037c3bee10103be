/*
 * Sends the addCart request with a contact id and a description, and reports the new cart's id to
 * a caller-supplied Response. The Response owns a listener that GetRequest receives at
 * construction. A successful reply is reduced to the id string. An error goes first to the
 * subclass hook and otherwise falls back to a generic error dialog.
 */
package com.alsavia.network.cart

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.alsavia.ui.utils.dialog.ErrorDialogs

/**
 * Add a cart and return its id if success
 */
class AddCart(contactId: String, description: String, response: Response) : GetRequest(
    REQUEST_KEY,
    null,
    getExtension(contactId, description),
    null,
    response.responseListener
) {
    /**
     * Request keys
     */
    companion object {
        private const val REQUEST_KEY = "addCart"
        /**
         * Evaluates to "addCartResponse", the name handed to the ResponseListener.
         */
        private const val RESPONSE_KEY = "${REQUEST_KEY}Response"

        /**
         * Builds the request parameters, for example contactId "c1" and description "Weekend"
         * become {contactId: c1, description: Weekend}.
         */
        private fun getExtension(
            contactId: String,
            description: String
        ): MutableMap<String, Any> =
            hashMapOf<String, Any>().apply {
                put(RequestKey.CONTACT_ID.key, contactId)
                put(RequestKey.DESCRIPTION.key, description)
            }
    }

    private enum class RequestKey(val key: String) {
        CONTACT_ID("contactId"),
        DESCRIPTION("description")
    }

    /**
     * Response keys
     */
    private enum class ResponseKey(val key: String) {
        CART_ID("id")
    }

    abstract class Response {

        /**
         * Initialized when the Response is constructed, so it already exists by the time AddCart
         * reads it in its superclass call.
         */
        val responseListener: ResponseListener = object : ResponseListener(RESPONSE_KEY) {

            override fun onResponseWithError(
                request: GetRequest,
                code: Int,
                title: String?,
                message: String?
            ) {
                // The dialog appears only when the hook returns false and the request was not
                // cancelled. The hook itself still runs for cancelled requests.
                if (!this@Response.onResponseWithError(request, code, title, message)
                    && !request.isCanceled
                ) ErrorDialogs.showErrorDialog(code, title, message)
            }

            override fun onResponse(
                request: GetRequest,
                response: Map<String, Any>,
                resultsNumber: Int
            ) {
                // Replies to a cancelled request are dropped. The "id" field is read as a string
                // with "" passed as its default.
                if (!request.isCanceled) onResponse(
                    request,
                    RemoteServiceUtil.getKeyValueAsString(ResponseKey.CART_ID.key, response, "")!!
                )
            }
        }

        abstract fun onResponse(request: GetRequest, cartId: String)

        /**
         * Returning true marks the error as handled and suppresses the default dialog.
         */
        open fun onResponseWithError(
            request: GetRequest,
            code: Int,
            title: String?,
            message: String?
        ): Boolean {
            return false
        }
    }
}
