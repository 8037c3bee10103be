/*
 * Implements the splash image source by passing the URL straight to SplashScreenImageApiClient. It
 * returns that client's Response unchanged.
 */
package com.quanelor.datasource.remote.launcher

import com.quanelor.data.common.Response

class SplashScreenImageRemoteDataSourceImpl(
    private val splashScreenImageApiClient: SplashScreenImageApiClient
) : SplashScreenImageRemoteDataSource {

    override suspend fun getSplashScreenImage(
        url: String
    ): Response<ByteArray> =
        splashScreenImageApiClient.getSplashScreenImage(url)
}
