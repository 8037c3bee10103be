/*
 * kotlinx.serialization encodes these levels by their constant names by default.
 */
package com.quanelor.data.notification

import kotlinx.serialization.Serializable

@Serializable
enum class NotificationLevel {
    NONE,
    SILENT,
    PUSH
}
