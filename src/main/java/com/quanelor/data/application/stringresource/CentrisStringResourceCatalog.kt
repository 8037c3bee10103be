/*
 * Holds Centris.ca text overrides as English/French pairs keyed by StringId. The last entry holds
 * hyphenated identifiers rather than display text.
 */
package com.quanelor.data.application.stringresource

class CentrisStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("Centris.ca", "Centris.ca"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("Centris.ca", "Centris.ca"),
        StringId.FAVORITE_STATUS_TYPE_FAVORITE to Pair("Favourites", "Favoris"),
        StringId.DELETE_EXTERNAL_PROFILE to Pair("delete-account", "supprimer-compte")
    )
}
