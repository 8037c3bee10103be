/*
 * Supplies the MLSListings name for both StringIds, with the same text in English and French.
 */
package com.quanelor.data.application.stringresource

class MlsListingsClientStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("MLSListings", "MLSListings"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("MLSListings", "MLSListings")
    )
}
