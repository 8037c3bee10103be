/*
 * Lists the Realist URL entries, each with the string key it is stored under; the enum is
 * serializable.
 */
package com.quanelor.datasource.remote.searchresult.map.realist

import kotlinx.serialization.Serializable

@Suppress("ktlint:standard:enum-entry-name-case")
@Serializable
enum class RealistUrlKey(val key: String) {
    BASE_URL("apiBaseUrl"),
    AUTHENTICATOR_URL("authenticatorUrl"),
    AUTHENTICATOR_NAMESPACE("authenticatorNamespace0"),
    LOCATOR_URL("locatorUrl"),
    LOCATOR_NAMESPACE("locatorNamespace0"),
    LOCATOR_NAMESPACE_AUTH("locatorNamespaceAuth"),
    TILE_URL("tileUrl"),
}
