/*
 * Serializable model with one url string, which decodes as empty when the field is missing.
 */
package com.quanelor.datasource.remote.userinfo.data

import kotlinx.serialization.Serializable

@Serializable
data class BrandingInfoRemoteEntity(
    val url: String = "",
)
