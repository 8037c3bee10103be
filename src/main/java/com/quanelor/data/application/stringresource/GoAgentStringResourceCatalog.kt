/*
 * Supplies the GoAgent name under both StringIds, with identical English and French values.
 */
package com.quanelor.data.application.stringresource

class GoAgentStringResourceCatalog {
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("GoAgent", "GoAgent"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("GoAgent", "GoAgent")
    )
}
