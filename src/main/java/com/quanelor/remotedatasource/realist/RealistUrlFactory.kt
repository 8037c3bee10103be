/*
 * Read-only URLs and XML namespaces for the Realist base, authenticator, locator and tile
 * endpoints.
 */
package com.quanelor.remotedatasource.realist

interface RealistUrlFactory {
    val baseUrl: String
    val authenticatorUrl: String
    val authenticatorNamespace: String
    val locatorUrl: String
    val locatorNamespace: String
    val locatorNamespaceAuth: String
    val tileUrl: String
}
