/*
 * Builds a GET request that removes a set of listings from a cart and adapts the request library's
 * listener callbacks to a simpler Response class. The constructor turns the cart id and listing
 * ids into an extension map and passes the listener owned by the caller's Response object to the
 * superclass. A successful reply reaches Response.onResponse only if the request was not canceled.
 * An error goes first to the overridable error hook and falls back to a shared error dialog.
 */
package com.alsavia.network.cart

import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.alsavia.ui.utils.dialog.ErrorDialogs

class RemoveListingFromCart(
    cartId: String,
    listingIds: List<String>,
    response: Response
) : GetRequest(
    REQUEST_KEY,
    null,
    getExtension(cartId, listingIds),
    null,
    response.responseListener
) {

    abstract class Response {
        abstract fun onResponse(request: GetRequest?)

        /**
         * Returning true marks the error as handled so no dialog appears; the default false leaves
         * it to the shared error dialog.
         */
        open fun onResponseWithError(
            request: GetRequest,
            errorCode: Int,
            errorTitle: String?,
            errorMessage: String?,
        ): Boolean {
            return false
        }

        val responseListener: ResponseListener = object : ResponseListener(RESPONSE_KEY) {
            override fun onResponseWithError(
                request: GetRequest,
                errorCode: Int,
                errorTitle: String?,
                errorMessage: String?
            ) {
                // The subclass hook runs even for a canceled request, but the dialog is shown only
                // when the hook returns false and the request is still live.
                if (!this@Response.onResponseWithError(request, errorCode, errorTitle, errorMessage)
                    && !request.isCanceled) {
                    ErrorDialogs.showErrorDialog(errorCode, errorTitle, errorMessage)
                }
            }

            override fun onResponse(
                request: GetRequest,
                response: Map<String, Any>,
                resultNumber: Int
            ) {
                // The response map and result number are dropped; callers get only the request.
                if (!request.isCanceled)
                    this@Response.onResponse(request)
            }
        }
    }

    companion object {
        private const val REQUEST_KEY = "removeListingsFromCart"
        private const val RESPONSE_KEY = "removeListingsFromCartResponse"

        private fun getExtension(
            cartId: String,
            listingIds: List<String>,
        ): Map<String, Any> {
            val map = HashMap<String, Any>()
            map[RequestKey.CART_ID.key] = cartId
            // The whole list is stored as one value under the listing-ids key, not as one entry
            // per id.
            map[RequestKey.LISTING_ID.key] = listingIds
            return map
        }
    }

    private enum class RequestKey(val key: String) {
        CART_ID("cartId"),
        LISTING_ID("listingIds"),
    }
}
