/*
 * Sends the addListingsToCart request, which attaches a list of listing ids to an existing cart,
 * and signals completion to a caller-supplied Response. The reply body is ignored, so success only
 * calls onResponse with the request. An error reaches the subclass hook first and falls back to an
 * error dialog when the hook returns false and the request is still active.
 */
package com.alsavia.network.cart

import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.alsavia.ui.utils.dialog.ErrorDialogs

/**
 * Add listings to a cart
 */
class AddListingToCart(cartId: String, listingId: List<String>, response: Response) : GetRequest(
    REQUEST_KEY,
    null,
    getExtension(cartId, listingId),
    null,
    response.responseListener
) {
    /**
     * Request keys
     */
    companion object {
        private const val REQUEST_KEY = "addListingsToCart"
        private const val RESPONSE_KEY = "${REQUEST_KEY}Response"

        /**
         * The whole list is stored as one value under "listingIds" beside "cartId". For example,
         * two ids give a single entry holding a two-element list. An empty list is sent as it is.
         */
        private fun getExtension(
            cartId: String,
            listingId: List<String>
        ): MutableMap<String, Any> =
            hashMapOf<String, Any>().apply {
                put(RequestKey.CART_ID.key, cartId)
                put(RequestKey.LISTING_ID.key, listingId)
            }
    }

    private enum class RequestKey(val key: String) {
        CART_ID("cartId"),
        LISTING_ID("listingIds")
    }

    abstract class Response {

        val responseListener: ResponseListener = object : ResponseListener(RESPONSE_KEY) {

            override fun onResponseWithError(
                request: GetRequest,
                code: Int,
                title: String?,
                message: String?
            ) {
                // The hook runs even for cancelled requests, but the dialog is shown only for
                // requests that are still active and unhandled.
                if (!this@Response.onResponseWithError(request, code, title, message)
                    && !request.isCanceled
                ) ErrorDialogs.showErrorDialog(code, title, message)
            }

            override fun onResponse(
                request: GetRequest,
                response: Map<String, Any>,
                resultsNumber: Int
            ) {
                // Nothing is read from the response map, and a cancelled request gets no callback.
                if (!request.isCanceled) onResponse(request)
            }
        }

        abstract fun onResponse(request: GetRequest)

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
