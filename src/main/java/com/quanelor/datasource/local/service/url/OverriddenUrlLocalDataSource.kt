/*
 * Contract for persisting, reading and erasing one overriding HTTPS service URL string.
 */
package com.quanelor.datasource.local.service.url

interface OverriddenUrlLocalDataSource {
    fun saveHttpsUrl(httpsUrl: String)
    fun getHttpsUrl(): String
    fun clear()
}
