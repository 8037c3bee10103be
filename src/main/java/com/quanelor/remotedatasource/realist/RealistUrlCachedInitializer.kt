/*
 * A single suspending step that initializes the cached Realist URLs.
 */
package com.quanelor.remotedatasource.realist

interface RealistUrlCachedInitializer {
    suspend fun initialize()
}
