/*
 * Holds one phone number decoded from remote serialized data, renaming short wire keys to readable
 * properties.
 */
package com.quanelor.datasource.remote.common.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so payloads missing keys still decode.
 */
@Serializable
data class PhoneNumberRemoteEntity(
    val id: String = "",
    val type: String = "",
    @SerialName("val")
    val number: String = "",
    @SerialName("ext")
    val extension: String = "",
    val label: String = "",
    @SerialName("ed")
    val isEditable: Int = 0,
)
