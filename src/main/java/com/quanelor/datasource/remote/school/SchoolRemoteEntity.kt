/*
 * Decodes one school result from the JSON keys place_id, name, vicinity and geometry; every field
 * has a default, so missing keys still decode.
 */
package com.quanelor.datasource.remote.school

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchoolRemoteEntity(
    @SerialName("place_id")
    val id: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("vicinity")
    val address: String = "",
    @SerialName("geometry")
    val geometry: SchoolGeometry = SchoolGeometry(),
)
