/*
 * Serializable view tour payload whose three text fields default to empty when missing.
 */
package com.quanelor.datasource.remote.viewtour.response.data

import kotlinx.serialization.Serializable

@Serializable
data class GetViewTourRemoteEntity(
    val title: String = "",
    val description: String = "",
    val imagePath: String = "",
)
