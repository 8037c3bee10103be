/*
 * Loads a URL map from a remote configuration source into a local cache, and exposes each endpoint
 * as a property read from that cache by key. The properties only see the remote values once
 * initialize has stored them, because each getter queries the cache on every access and keeps no
 * copy.
 */
package com.quanelor.repository.searchresult.map.impl

import com.quanelor.datasource.remote.remoteconfigs.realisturl.RealistUrlsRemoteConfigRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.realist.RealistUrlKey
import com.quanelor.datasource.remote.searchresult.map.realist.RealistUrlLocalCache
import com.quanelor.repository.RealistUrlRepository

class RealistUrlRepositoryImpl(
    private val realistUrlsRemoteConfigRemoteDataSource: RealistUrlsRemoteConfigRemoteDataSource,
    private val realistUrlLocalCache: RealistUrlLocalCache
) : RealistUrlRepository {
    /**
     * Any exception from the fetch propagates before the cache is touched, leaving the cache as it
     * was.
     */
    override suspend fun initialize() {
        val urlMap = realistUrlsRemoteConfigRemoteDataSource.getUrlMap()
        realistUrlLocalCache.update(urlMap)
    }

    /**
     * Each property below works the same way: a fresh cache lookup using the key string of its
     * RealistUrlKey entry.
     */
    override val baseUrl: String
        get() = realistUrlLocalCache.getUrl(RealistUrlKey.BASE_URL.key)
    override val authenticatorUrl: String
        get() = realistUrlLocalCache.getUrl(RealistUrlKey.AUTHENTICATOR_URL.key)
    override val authenticatorNamespace: String
        get() = realistUrlLocalCache.getUrl(RealistUrlKey.AUTHENTICATOR_NAMESPACE.key)
    override val locatorUrl: String
        get() = realistUrlLocalCache.getUrl(RealistUrlKey.LOCATOR_URL.key)
    override val locatorNamespace: String
        get() = realistUrlLocalCache.getUrl(RealistUrlKey.LOCATOR_NAMESPACE.key)
    override val locatorNamespaceAuth: String
        get() = realistUrlLocalCache.getUrl(RealistUrlKey.LOCATOR_NAMESPACE_AUTH.key)
    override val tileUrl: String
        get() = realistUrlLocalCache.getUrl(RealistUrlKey.TILE_URL.key)
}
