/*
 * Holds serializable external authentication settings and decides whether a given login method may
 * use them.
 */
package com.quanelor.data.application.config

import kotlinx.serialization.Serializable

@Serializable
data class ExternalAuthConfig(
    val authSOTT: String = "",
    val authService: String = "",
    val supportedMethods: List<String> = emptyList(),
) {
    /**
     * Matches "radius" ignoring case; a blank authSOTT, the default, makes both checks false.
     */
    fun isAvailable() = authService.equals("radius", true) && authSOTT.isNotBlank()

    /**
     * Method names must match a listed entry exactly, including case.
     */
    fun isAvailableForMethod(method: String) = isAvailable() && supportedMethods.contains(method)
}
