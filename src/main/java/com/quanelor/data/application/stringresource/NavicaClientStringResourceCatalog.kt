/*
 * Supplies Navica Client as the application name under both StringIds, with the same text in
 * English and French.
 */
package com.quanelor.data.application.stringresource

class NavicaClientStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("Navica Client", "Navica Client"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("Navica Client", "Navica Client"),
    )
}
