/*
 * Sends an update-cart GET request carrying a cart id and a description, and routes its outcome
 * through a caller-supplied Response. The Response builds its responseListener when it is
 * constructed, and that listener is handed to the GetRequest superclass so the caller's overrides
 * receive the callbacks. Successful replies reach onResponse only while the request is not
 * canceled. Errors go first to the overridable onResponseWithError and fall back to a shared error
 * dialog.
 */
package com.alsavia.network.cart

import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.alsavia.ui.utils.dialog.ErrorDialogs

class UpdateCart(
    cartId: String,
    description: String,
    response: Response
) : GetRequest(
    REQUEST_KEY,
    null,
    getExtension(cartId, description),
    null,
    response.responseListener
) {

    abstract class Response {
        abstract fun onResponse(request: GetRequest?)

        /**
         * Override and return true to suppress the shared dialog for an error handled here.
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
                // A canceled request still reaches the hook above but never shows the dialog.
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
                if (!request.isCanceled)
                    this@Response.onResponse(request)
            }
        }
    }

    companion object {
        private const val REQUEST_KEY = "updateCart"
        private const val RESPONSE_KEY = "updateCartResponse"

        private fun getExtension(
            cartId: String,
            description: String,
        ): Map<String, Any> {
            val map = HashMap<String, Any>()
            map[RequestKey.CART_ID.key] = cartId
            map[RequestKey.DESCRIPTION.key] = description
            return map
        }
    }

    private enum class RequestKey(val key: String) {
        /**
         * The cart id is sent under "id" here, unlike the "cartId" key the remove-listing request
         * uses.
         */
        CART_ID("id"),
        DESCRIPTION("description"),
    }
}
