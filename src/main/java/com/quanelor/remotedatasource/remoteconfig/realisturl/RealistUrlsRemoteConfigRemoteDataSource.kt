/*
 * Suspending fetch of the Realist URL map, keys to URLs, from remote configuration.
 */
package com.quanelor.remotedatasource.remoteconfig.realisturl

interface RealistUrlsRemoteConfigRemoteDataSource {
    suspend fun getUrlMap(): Map<String, String>
}
