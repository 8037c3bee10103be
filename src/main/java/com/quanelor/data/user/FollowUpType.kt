/*
 * Holds a follow-up type's id and label; isEmpty needs both at defaults.
 */
package com.quanelor.data.user

import kotlinx.serialization.Serializable

@Serializable
data class FollowUpType(
    val id: Int = 0,
    val label: String = ""
) {
    fun isEmpty(): Boolean {
        return id == 0 && label.isEmpty()
    }
}
