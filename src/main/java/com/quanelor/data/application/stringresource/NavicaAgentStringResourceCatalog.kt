/*
 * Supplies Navica Mobile Plus as both the plain and registered application name, with the same
 * text in English and French.
 */
package com.quanelor.data.application.stringresource

class NavicaAgentStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("Navica Mobile Plus", "Navica Mobile Plus"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("Navica Mobile Plus", "Navica Mobile Plus"),
    )
}
