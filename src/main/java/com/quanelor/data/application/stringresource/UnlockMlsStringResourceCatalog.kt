/*
 * Holds a fixed lookup from string identifiers to pairs of application-name texts, built once per
 * catalog instance.
 */
package com.quanelor.data.application.stringresource

class UnlockMlsStringResourceCatalog {
    /**
     * Both keys map to pairs whose two elements hold the same text.
     */
    val stringResources: Map<StringId, Pair<String, String>> = mapOf(
        StringId.APPLICATION_NAME to Pair(
            first = "Unlock MLS",
            second = "Unlock MLS"
        ),
        StringId.APPLICATION_NAME_REGISTERED to Pair(
            first = "Unlock MLS",
            second = "Unlock MLS"
        ),
    )
}
