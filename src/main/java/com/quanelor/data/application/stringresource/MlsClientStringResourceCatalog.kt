/*
 * Supplies MLS-Client name overrides as English/French pairs, where the registered and plain names
 * are identical.
 */
package com.quanelor.data.application.stringresource

class MlsClientStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("MLS-Client", "MLS-Client"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("MLS-Client", "MLS-Client"),
    )
}
