/*
 * Supplies the MLS-Touch name overrides. Only the registered variant adds the ® mark, in both
 * languages.
 */
package com.quanelor.data.application.stringresource

class MlsTouchStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("MLS-Touch", "MLS-Touch"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("MLS-Touch®", "MLS-Touch®")
    )
}
