/*
 * Sends the deleteCarts request for one or more cart ids and notifies a caller-supplied Response
 * when it completes. Error handling follows the other cart requests: the subclass can claim an
 * error by returning true. Otherwise a dialog is shown unless the request was cancelled.
 */
package com.alsavia.network.cart

import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.alsavia.ui.utils.dialog.ErrorDialogs

/**
 * Delete cart/carts from their id
 */
class DeleteCart(cartIds: List<String>, response: Response) : GetRequest(
    REQUEST_KEY,
    null,
    getExtension(cartIds),
    null,
    response.responseListener
) {

    /**
     * Request keys
     */
    companion object {
        private const val REQUEST_KEY = "deleteCarts"
        private const val RESPONSE_KEY = "${REQUEST_KEY}Response"

        /**
         * All ids travel as a single list value under "ids". For example, ["a", "b"] becomes {ids:
         * [a, b]}. An empty list is still sent.
         */
        private fun getExtension(
            cartIds: List<String>
        ): MutableMap<String, Any> =
            hashMapOf<String, Any>().apply {
                put(RequestKey.CART_IDS.key, cartIds)
            }
    }

    /**
     * Request keys
     */
    private enum class RequestKey(val key: String) {
        CART_IDS("ids")
    }

    abstract class Response {

        val responseListener: ResponseListener = object : ResponseListener(RESPONSE_KEY) {

            override fun onResponseWithError(
                request: GetRequest,
                code: Int,
                title: String?,
                message: String?
            ) {
                if (!this@Response.onResponseWithError(request, code, title, message)
                    && !request.isCanceled
                ) ErrorDialogs.showErrorDialog(code, title, message)
            }


            override fun onResponse(
                request: GetRequest,
                response: Map<String, Any>,
                resultsNumber: Int
            ) {
                // Success carries no data, so only the request is passed on, and only when it was
                // not cancelled.
                if (!request.isCanceled)
                    onResponse(request)
            }
        }

        abstract fun onResponse(request: GetRequest)

        /**
         * Returning true suppresses the default error dialog.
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
