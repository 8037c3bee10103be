/*
 * Supplies SABOR Mobile as the plain and registered application name, with the same text in
 * English and French.
 */
package com.quanelor.data.application.stringresource

class SaborStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("SABOR Mobile", "SABOR Mobile"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("SABOR Mobile", "SABOR Mobile")
    )
}
