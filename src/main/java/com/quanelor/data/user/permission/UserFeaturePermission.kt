/*
 * Serializable value holding one string key; data-class equality compares only that key.
 */
package com.quanelor.data.user.permission

import kotlinx.serialization.Serializable

@Serializable
data class UserFeaturePermission(
    val key: String,
)
