package com.quanelor.repository.createListing

/**
 * The token base is the host root of the listing base. The host comes from the system property
 * [PROPERTY_HOST] (ending with "/"); without it, the fixed default host is used.
 */
class CreateListingUrlRepositoryImpl : CreateListingUrlRepository {

    companion object {
        /** Base host of the AI listing service, e.g. "http://127.0.0.1:8081/". */
        const val PROPERTY_HOST = "app.createlisting.host"
        const val DEFAULT_HOST = "https://api-uat.listings.example/"
    }

    private fun host(): String =
        System.getProperty(PROPERTY_HOST)?.takeIf { it.isNotBlank() } ?: DEFAULT_HOST

    override fun getListingBaseUrl(): String {
        return host() + "res-ai/ListingV2/"
    }

    override fun getTokenBaseUrl(): String {
        return host()
    }

}
