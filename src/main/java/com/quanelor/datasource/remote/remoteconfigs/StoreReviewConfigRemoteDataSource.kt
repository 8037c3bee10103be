/*
 * Contract for synchronously reading the current StoreReviewConfig.
 */
package com.quanelor.datasource.remote.remoteconfigs

import com.quanelor.data.review.StoreReviewConfig

interface StoreReviewConfigRemoteDataSource {
    fun getStoreReviewConfig(): StoreReviewConfig
}
