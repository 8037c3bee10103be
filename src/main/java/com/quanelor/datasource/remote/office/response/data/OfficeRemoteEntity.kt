/*
 * Holds an office record decoded from remote JSON with kotlinx.serialization. Every property has a
 * default, so a missing key decodes to an empty string, an empty address or an empty phone list.
 */
package com.quanelor.datasource.remote.office.response.data

import com.quanelor.datasource.remote.common.data.AddressRemoteEntity
import com.quanelor.datasource.remote.common.data.PhoneNumberRemoteEntity
import com.quanelor.datasource.remote.serializer.PhoneNumbersRemoteEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Short wire keys (certType, certNum, em, www, pic) are mapped to longer property names, and
 * phones are decoded by PhoneNumbersRemoteEntitySerializer instead of the default list serializer.
 */
@Serializable
data class OfficeRemoteEntity(
    val boardId: String = "",
    val name: String = "",
    val address: AddressRemoteEntity = AddressRemoteEntity(),
    @SerialName("certType")
    val certificationType: String = "",
    @SerialName("certNum")
    val certificationNumber: String = "",
    @Serializable(with = PhoneNumbersRemoteEntitySerializer::class)
    val phones: List<PhoneNumberRemoteEntity> = listOf(),
    @SerialName("em")
    val email: String = "",
    @SerialName("www")
    val webSite: String = "",
    @SerialName("pic")
    val pictureUrl: String = "",
)
