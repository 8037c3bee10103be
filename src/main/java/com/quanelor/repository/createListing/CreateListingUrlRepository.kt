/*
 * Declares the two base URLs used by create-listing: one for listings and one for tokens.
 */
package com.quanelor.repository.createListing

interface CreateListingUrlRepository {
    fun getListingBaseUrl() : String
    fun getTokenBaseUrl() : String
}
