package com.quanelor.repository.createListing

/**
 * These are fixed values. The token base is the host root of the listing base.
 */
class CreateListingUrlRepositoryImpl : CreateListingUrlRepository {
    override fun getListingBaseUrl(): String {
        return "https://api-uat.listings.example/res-ai/ListingV2/"
    }

    override fun getTokenBaseUrl(): String {
        return "https://api-uat.listings.example/"
    }

}
