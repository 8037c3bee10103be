/*
 * Holds a user code and an authorization nonce, both defaulting to empty strings.
 */
package com.quanelor.datasource.local.migration.user.data

data class AuthorizationInfo(
    val userCode: String = "",
    val authorizationNonce: String = "",
)
