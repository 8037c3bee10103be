/*
 * Exposes the service base, authenticator, locator and tile URLs and namespaces, set by the
 * suspend initialize.
 */
package com.quanelor.repository

interface RealistUrlRepository {
    val baseUrl: String
    val authenticatorUrl: String
    val authenticatorNamespace: String
    val locatorUrl: String
    val locatorNamespace: String
    val locatorNamespaceAuth: String
    val tileUrl: String

    suspend fun initialize()
}
