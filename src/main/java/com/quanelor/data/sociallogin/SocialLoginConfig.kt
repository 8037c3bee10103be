/*
 * Holds social login settings. A method counts as available only when the service is "radius"
 * (case ignored), authSOTT is not blank, and the method is listed.
 */
package com.quanelor.data.sociallogin

import java.io.Serializable

data class SocialLoginConfig(
    val authSOTT: String = "",
    private val authService: String = "",
    private val supportedMethods: List<String> = listOf()
) : Serializable {
    /**
     * True only when all three fields are blank or empty.
     */
    fun isEmpty() = authSOTT.isBlank() && authService.isBlank() && supportedMethods.isEmpty()
    fun isAvailable() = authService.equals("radius", true) && !authSOTT.isBlank()
    fun isAvailableForMethod(method: String): Boolean {
        return isAvailable() && supportedMethods.contains(method)
    }
}
