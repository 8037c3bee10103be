/*
 * Looks up a contact's carts and converts the reply into Cart objects for a caller-supplied
 * Response. Both constructors build the same request; leaving out cartIds just leaves the ids
 * filter out of the parameters. The parameters are nested under a "search" object. The reply's
 * "carts" array is filtered down to map entries and converted field by field into Cart. Errors
 * follow the shared pattern of a subclass hook with a fallback dialog.
 */
package com.alsavia.network.cart

import com.quanelor.data_old.Cart
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.alsavia.ui.utils.dialog.ErrorDialogs

/**
 * Lookup for carts of a contact from his contactId
 * Lookup can get all carts or carts from their ids
 * carts can be requested as summary or full
 */
class GetCarts : GetRequest {

    /**
     * Set cartIds for requesting carts from their ids
     */
    constructor(contactId: String, cartIds: List<String>?, lookupType: LookupType, response: Response) : super(
            REQUEST_KEY,
            null,
            getExtension(contactId, cartIds, lookupType),
            null,
            response.responseListener
    )

    /**
     * Do not set cartIds for requesting all carts available for a contact Id given
     */
    constructor(contactId: String, lookupType: LookupType, response: Response) : this(contactId, null, lookupType, response)

    /**
     * Request keys
     */
    companion object {
        private const val REQUEST_KEY = "getCarts"
        private const val RESPONSE_KEY = "${REQUEST_KEY}Response"
        private const val JSON_ROOT_ELEMENT = "carts"

        // Returns a one-entry map whose value is the search object. For example, contactId "c1"
        // with SUMMARY and no ids gives {search: {contactId: c1, lookup: "2"}}. Passing ids adds
        // an "ids" list, and an empty list is still included, unlike null.
        private fun getExtension(contactId: String, cartIds: List<String>?, lookupType: LookupType): Map<String, Any> {
            return mapOf(RequestKey.SEARCH.key to hashMapOf<String, Any>().apply {
                put(RequestKey.CONTACT_ID.key, contactId)
                put(RequestKey.LOOKUP.key, lookupType.id)
                cartIds?.let {
                    put(RequestKey.CART_IDS.key, it)
                }
            })
        }

        // Chooses between summary and full carts; only the id string is sent as the "lookup"
        // value.
        enum class LookupType(val id: String) {
            SUMMARY("2"),
            FULL("3")
        }
    }

    private enum class RequestKey(val key: String) {
        CONTACT_ID("contactId"),
        CART_IDS("ids"),
        LOOKUP("lookup"),
        SEARCH("search")
    }

    /**
     * Response keys
     */
    private enum class ResponseKey(val key: String) {
        CART_ID("id"),
        CONTACT_ID("contactId"),
        DESCRIPTION("description"),
        LISTING_COUNT("nbListings"),
        LISTING_IDS("listingIds")
    }

    abstract class Response {

        val responseListener: ResponseListener = object : ResponseListener(RESPONSE_KEY) {

            override fun onResponseWithError(
                    request: GetRequest,
                    code: Int,
                    title: String?,
                    message: String?
            ) {
                // The subclass hook is consulted first, and the dialog is skipped for cancelled
                // requests.
                if (!this@Response.onResponseWithError(request, code, title, message)
                        && !request.isCanceled
                ) ErrorDialogs.showErrorDialog(code, title, message)
            }


            override fun onResponse(
                    request: GetRequest,
                    response: Map<String, Any>,
                    resultsNumber: Int
            ) {
                // Replies to a cancelled request are dropped before any parsing happens.
                if (!request.isCanceled)
                    onResponse(request, getCartList(response))
            }
        }

        /**
         * Entries in "carts" that are not maps are skipped, so an array of two cart objects and
         * one string yields two Carts. The !! throws if toArray returns null for the root element.
         */
        private fun getCartList(response: Map<String, Any>): List<Cart> =
                RemoteServiceUtil.toArray(response[JSON_ROOT_ELEMENT])!!
                        .filterIsInstance<Map<*, *>>()
                        .map { getCart(it) }

        /**
         * Each field is read as a string with a default: "" for the id, contact id and
         * description, and "0" for the listing count, which stays a string. The listing ids are
         * read as a list of strings.
         */
        private fun getCart(response: Map<*, *>): Cart {
            return Cart(
                    RemoteServiceUtil.getKeyValueAsString(ResponseKey.CART_ID.key, response, ""),
                    RemoteServiceUtil.getKeyValueAsString(ResponseKey.CONTACT_ID.key, response, ""),
                    RemoteServiceUtil.getKeyValueAsString(ResponseKey.DESCRIPTION.key, response, ""),
                    RemoteServiceUtil.getKeyValueAsString(ResponseKey.LISTING_COUNT.key, response, "0"),
                    RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.LISTING_IDS.key, response)
            )
        }

        abstract fun onResponse(request: GetRequest, carts: List<Cart>)

        /**
         * Returning true marks the error as handled and prevents the generic dialog.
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
