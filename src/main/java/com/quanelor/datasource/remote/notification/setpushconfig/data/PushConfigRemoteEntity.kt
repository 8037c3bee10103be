/*
 * Defines the serializable push-notification settings payload: the device token, an optional
 * previous token and one nullable Int level per notification category.
 */
package com.quanelor.datasource.remote.notification.setpushconfig.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left null keep their null default, and the SerialName annotations set the wire keys.
 */
@Serializable
data class PushConfigRemoteEntity(
    val deviceToken: String = "",
    val previousDeviceToken: String? = null,
    @SerialName("msgs")
    val messages: Int? = null,
    @SerialName("leadsNew")
    val leads: Int? = null,
    val favorites: Int? = null,
    val suggestions: Int? = null,
    val possibilities: Int? = null,
    @SerialName("discarded")
    val discarted: Int? = null,
)
