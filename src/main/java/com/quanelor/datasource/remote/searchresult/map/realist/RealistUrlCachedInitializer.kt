/*
 * Declares a suspending, one-step initialization that fills the Realist URL cache.
 */
package com.quanelor.datasource.remote.searchresult.map.realist

interface RealistUrlCachedInitializer {
    suspend fun initialize()
}
