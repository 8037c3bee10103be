/*
 * Builds the URL map by reading the REALIST_SETUP string from remote config and parsing it as JSON
 * with the injected mapper.
 */
package com.quanelor.datasource.remote.remoteconfigs.realisturl.impl

import com.quanelor.data.remoteconfig.RemoteConfigKey
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.datasource.remote.remoteconfigs.realisturl.RealistUrlsRemoteConfigRemoteDataSource

class RealistUrlsRemoteConfigRemoteDataSourceImpl(
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val mapper: RealistUrlRemoteConfigMapper,
) : RealistUrlsRemoteConfigRemoteDataSource {

    override suspend fun getUrlMap(): Map<String, String> {
        val jsonUrls = remoteConfigDataSource.getString(RemoteConfigKey.REALIST_SETUP)
        // An empty string becomes an empty map without being parsed, and malformed JSON also ends
        // as an empty map through the mapper.
        return if (jsonUrls.isNotEmpty()) {
            mapper.deserialize(jsonUrls)
        } else {
            emptyMap()
        }
    }
}
