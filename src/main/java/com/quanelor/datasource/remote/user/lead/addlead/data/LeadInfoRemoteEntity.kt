/*
 * Describes a lead as the remote service receives it. Names, email and language travel under short
 * keys, while phones and the address nest their own remote entities.
 */
package com.quanelor.datasource.remote.user.lead.addlead.data

import com.quanelor.datasource.remote.common.data.AddressRemoteEntity
import com.quanelor.datasource.remote.common.data.PhoneNumberRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing keys and the class can be built with
 * no arguments.
 */
@Serializable
data class LeadInfoRemoteEntity(
    @SerialName("fn") val firstName: String = "",
    @SerialName("ln") val lastName: String = "",
    @SerialName("em") val email: String = "",
    @SerialName("loc") val language: String = "",
    val phones: List<PhoneNumberRemoteEntity> = emptyList(),
    val address: AddressRemoteEntity = AddressRemoteEntity()
)
