/*
 * Adapts the remote-config initialization contract to the Realist URL cache: initialize only
 * delegates to the injected cached initializer and suspends until it finishes.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl

import com.quanelor.datasource.remote.remoteconfigs.RealistRemoteConfigInitializerRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.realist.RealistUrlCachedInitializer

class RealistRemoteConfigInitializerRemoteDataSourceImpl(
    private val realistUrlCachedInitializer: RealistUrlCachedInitializer,
) : RealistRemoteConfigInitializerRemoteDataSource {
    override suspend fun initialize() {
        realistUrlCachedInitializer.initialize()
    }
}
