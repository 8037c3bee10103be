/*
 * Holds one push notification's fields; each defaults to an empty string or zero.
 */
package com.quanelor.datasource.remote.notification

data class NotificationMessageRemoteEntity(
    val title: String = "",
    val body: String = "",
    val badge: Int = 0,
    val action: String = "",
    val contactId: String = "",
    val leadId: String = "",
)
