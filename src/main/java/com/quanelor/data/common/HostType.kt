/*
 * Serializable choice between the pre-production and production hosts.
 */
package com.quanelor.data.common

import kotlinx.serialization.Serializable

@Serializable
enum class HostType {
    PRE_PROD,
    PROD
}
