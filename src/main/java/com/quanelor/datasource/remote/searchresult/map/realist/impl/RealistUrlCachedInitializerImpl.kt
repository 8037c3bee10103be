/*
 * Fills the local Realist URL cache from remote config: initialize first suspends until the remote
 * data source returns the whole URL map, then writes that map into the cache in a single update
 * call. If fetching throws, the exception propagates and update is never reached.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl

import com.quanelor.datasource.remote.remoteconfigs.realisturl.RealistUrlsRemoteConfigRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.realist.RealistUrlCachedInitializer
import com.quanelor.datasource.remote.searchresult.map.realist.RealistUrlLocalCache

class RealistUrlCachedInitializerImpl(
    private val realistUrlsRemoteConfigRemoteDataSource: RealistUrlsRemoteConfigRemoteDataSource,
    private val pRealistUrlLocalCache: RealistUrlLocalCache,
) : RealistUrlCachedInitializer {
    override suspend fun initialize() {
        val realistUrlMap = realistUrlsRemoteConfigRemoteDataSource.getUrlMap()
        pRealistUrlLocalCache.update(realistUrlMap)
    }
}
