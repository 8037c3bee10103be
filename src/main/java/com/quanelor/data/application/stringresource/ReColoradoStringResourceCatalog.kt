/*
 * Supplies REcolorado as the plain and registered application name, with the same text in English
 * and French.
 */
package com.quanelor.data.application.stringresource

class ReColoradoStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("REcolorado", "REcolorado"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("REcolorado", "REcolorado"),
    )
}
