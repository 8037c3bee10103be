/*
 * Holds a user code and a nonce, each defaulting to an empty string.
 */
package com.quanelor.data

data class AuthorizationInfo(
    val userCode: String = "",
    val authorizationNonce: String = "",
)
