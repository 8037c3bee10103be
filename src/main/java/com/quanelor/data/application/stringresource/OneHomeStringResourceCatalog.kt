/*
 * Supplies OneHome as the application name under both StringIds, with the same text in English and
 * French.
 */
package com.quanelor.data.application.stringresource

class OneHomeStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("OneHome", "OneHome"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("OneHome", "OneHome"),
    )
}
