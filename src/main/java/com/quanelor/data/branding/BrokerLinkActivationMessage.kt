/*
 * Serializable message text made of three fields, each defaulting to an empty string.
 */
package com.quanelor.data.branding

import kotlinx.serialization.Serializable

@Serializable
data class BrokerLinkActivationMessage(
    val title: String = "",
    val instruction: String = "",
    val noCodeMessage: String = "",
) {
    val isEmpty: Boolean
        get() {
            // Uses isBlank, so whitespace-only fields also count as empty.
            return title.isBlank() && instruction.isBlank() && noCodeMessage.isBlank()
        }
}
