/*
 * Wraps each legacy cart request in callbacks: every method builds one request object, queues it
 * on the shared NetworkRequestHelper instance and returns at once, so results arrive later through
 * onSuccess or onError. Each error handler turns the code, title and message into a FetchDataError
 * and returns true. The class holds no fields, so any instance serves as well as another, and the
 * methods may be called in any order.
 */
package com.alsavia.repository

import com.quanelor.data.FetchDataError
import com.quanelor.data_old.Cart
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.network.cart.AddCart
import com.alsavia.network.cart.AddListingToCart
import com.alsavia.network.cart.DeleteCart
import com.alsavia.network.cart.GetCarts
import com.alsavia.network.cart.RemoveListingFromCart
import com.alsavia.network.cart.UpdateCart

/**
 * A contact's listing carts, through the legacy cart requests. Every error goes to onError and
 * the default error dialog is not shown.
 */
class CartRepository {

    fun loadContactCartsSummary(
        contactId: String,
        onSuccess: (List<Cart>) -> Unit,
        onError: (FetchDataError) -> Unit
    ) {
        // This constructor gets no cart ids. The list goes to onSuccess exactly as returned, so it
        // may be empty.
        NetworkRequestHelper.getInstance().addToRequestQueue(GetCarts(contactId, GetCarts.Companion.LookupType.SUMMARY, object : GetCarts.Response() {
            override fun onResponse(request: GetRequest, carts: List<Cart>) {
                onSuccess(carts)
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                onError(FetchDataError(code, title, message))
                return true
            }
        }))
    }

    /**
     * onSuccess gets the cart with its listing ids, or an error when the server returns no cart.
     */
    fun loadContactCartFull(
        contactId: String,
        cartId: String,
        onSuccess: (Cart) -> Unit,
        onError: (FetchDataError) -> Unit
    ) {
        NetworkRequestHelper.getInstance().addToRequestQueue(GetCarts(contactId, listOf(cartId), GetCarts.Companion.LookupType.FULL, object : GetCarts.Response() {
            override fun onResponse(request: GetRequest, carts: List<Cart>) {
                // Prefers the cart whose id matches and otherwise takes the first one returned:
                // asking for c2 and getting [c1, c2] gives c2, getting [c1] gives c1, and getting
                // [] reaches onError.
                val cart = carts.firstOrNull { it.cartId == cartId } ?: carts.firstOrNull()
                // An empty result is reported with code 0 and a null title and message, so callers
                // see it as an ordinary FetchDataError.
                if (cart != null) onSuccess(cart) else onError(FetchDataError(0, null, null))
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                onError(FetchDataError(code, title, message))
                return true
            }
        }))
    }

    fun addCart(
        contactId: String,
        description: String,
        onSuccess: (String) -> Unit,
        onError: (FetchDataError) -> Unit
    ) {
        // onSuccess receives the id the server assigns to the new cart; it is the id the update,
        // delete and listing methods take.
        NetworkRequestHelper.getInstance().addToRequestQueue(AddCart(contactId, description, object : AddCart.Response() {
            override fun onResponse(request: GetRequest, cartId: String) {
                onSuccess(cartId)
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                onError(FetchDataError(code, title, message))
                return true
            }
        }))
    }

    fun updateCart(
        cartId: String,
        description: String,
        onSuccess: () -> Unit,
        onError: (FetchDataError) -> Unit
    ) {
        NetworkRequestHelper.getInstance().addToRequestQueue(UpdateCart(cartId, description, object : UpdateCart.Response() {
            // The request is nullable in this response type; it is not read, so onSuccess runs
            // whatever it is.
            override fun onResponse(request: GetRequest?) {
                onSuccess()
            }

            override fun onResponseWithError(request: GetRequest, errorCode: Int, errorTitle: String?, errorMessage: String?): Boolean {
                onError(FetchDataError(errorCode, errorTitle, errorMessage))
                return true
            }
        }))
    }

    fun deleteCart(
        cartIds: List<String>,
        onSuccess: () -> Unit,
        onError: (FetchDataError) -> Unit
    ) {
        // All the given ids go in one request, so the caller gets one success or one error for the
        // whole list, not one per cart.
        NetworkRequestHelper.getInstance().addToRequestQueue(DeleteCart(cartIds, object : DeleteCart.Response() {
            override fun onResponse(request: GetRequest) {
                onSuccess()
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                onError(FetchDataError(code, title, message))
                return true
            }
        }))
    }

    fun addListingToCart(
        cartId: String,
        listingIds: List<String>,
        onSuccess: () -> Unit,
        onError: (FetchDataError) -> Unit
    ) {
        // The whole id list goes into one request with one callback pair; an empty list is not
        // checked for here.
        NetworkRequestHelper.getInstance().addToRequestQueue(AddListingToCart(cartId, listingIds, object : AddListingToCart.Response() {
            override fun onResponse(request: GetRequest) {
                onSuccess()
            }

            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                onError(FetchDataError(code, title, message))
                return true
            }
        }))
    }

    fun removeListingFromCart(
        cartId: String,
        listingIds: List<String>,
        onSuccess: () -> Unit,
        onError: (FetchDataError) -> Unit
    ) {
        // Same shape as addListingToCart: one request and one outcome for all the given listing
        // ids.
        NetworkRequestHelper.getInstance().addToRequestQueue(RemoveListingFromCart(cartId, listingIds, object : RemoveListingFromCart.Response() {
            override fun onResponse(request: GetRequest?) {
                onSuccess()
            }

            override fun onResponseWithError(request: GetRequest, errorCode: Int, errorTitle: String?, errorMessage: String?): Boolean {
                onError(FetchDataError(errorCode, errorTitle, errorMessage))
                return true
            }
        }))
    }
}
