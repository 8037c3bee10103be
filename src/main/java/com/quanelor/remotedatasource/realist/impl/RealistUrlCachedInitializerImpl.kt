/*
 * Fills the Realist URL cache from remote config: initialize fetches the whole URL map from the
 * remote config data source and hands it to the local cache in a single update call. Callers
 * should let initialize finish before reading URLs from the cache, otherwise reads return whatever
 * was stored earlier.
 */
package com.quanelor.remotedatasource.realist.impl

import com.quanelor.remotedatasource.realist.RealistUrlCachedInitializer
import com.quanelor.remotedatasource.realist.RealistUrlLocalCache
import com.quanelor.remotedatasource.remoteconfig.realisturl.RealistUrlsRemoteConfigRemoteDataSource

class RealistUrlCachedInitializerImpl(realistUrlsRemoteConfigRemoteDataSource: RealistUrlsRemoteConfigRemoteDataSource,
                                      pRealistUrlLocalCache: RealistUrlLocalCache
): RealistUrlCachedInitializer {

    // ======================================================================== //
    // Members
    // ======================================================================== //

    private val mRealistUrlsRemoteConfigRemoteDataSource: RealistUrlsRemoteConfigRemoteDataSource
    private val mRealistUrlLocalCache: RealistUrlLocalCache

    // ======================================================================== //
    // Constructor
    // ======================================================================== //

    init {
        mRealistUrlsRemoteConfigRemoteDataSource = realistUrlsRemoteConfigRemoteDataSource
        mRealistUrlLocalCache = pRealistUrlLocalCache
    }

    // ======================================================================== //
    // Interface
    // ======================================================================== //

    override suspend fun initialize() {
        // If getUrlMap throws, update is never reached and the cache stays as it was, since
        // nothing is caught here.
        mRealistUrlLocalCache.update(mRealistUrlsRemoteConfigRemoteDataSource.getUrlMap())
    }
}
