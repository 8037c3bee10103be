/*
 * Reads the string stored under ENABLE_STORE_REVIEW_FLOW from the shared remote config source and
 * passes it to StoreReviewConfigDeserializer, so callers get either the parsed config or its
 * default when parsing fails.
 */
package com.quanelor.datasource.remote.remoteconfigs.review

import com.quanelor.data.remoteconfig.RemoteConfigKey
import com.quanelor.data.review.StoreReviewConfig
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.datasource.remote.remoteconfigs.StoreReviewConfigRemoteDataSource

class StoreReviewConfigRemoteDataSourceImpl(
    private val remoteConfigDataSource: RemoteConfigDataSource,
) : StoreReviewConfigRemoteDataSource {

    override fun getStoreReviewConfig(): StoreReviewConfig {
        val json = remoteConfigDataSource.getString(RemoteConfigKey.ENABLE_STORE_REVIEW_FLOW)
        return StoreReviewConfigDeserializer().deserialize(json)
    }
}
