/*
 * Supplies New Jersey MLS as the plain and registered application name, with the same text in
 * English and French.
 */
package com.quanelor.data.application.stringresource

class NewJerseyMlsStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("New Jersey MLS", "New Jersey MLS"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("New Jersey MLS", "New Jersey MLS"),
    )
}
