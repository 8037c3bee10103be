/*
 * Serializable list wrapper that keeps its elements' order and any duplicate keys as given.
 */
package com.quanelor.data.user.permission

import kotlinx.serialization.Serializable

@Serializable
data class UserFeaturePermissions(
    val values: List<UserFeaturePermission>,
)
