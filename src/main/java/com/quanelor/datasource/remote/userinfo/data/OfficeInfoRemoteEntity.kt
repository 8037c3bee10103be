/*
 * Serializable office record whose boardId is read from and written to the "officeBoardId" key;
 * absent fields become empty strings.
 */
package com.quanelor.datasource.remote.userinfo.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfficeInfoRemoteEntity(
    @SerialName("officeBoardId") val boardId: String = "",
    val name: String = ""
)
