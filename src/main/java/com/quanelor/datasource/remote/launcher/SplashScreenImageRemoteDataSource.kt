/*
 * Contract for fetching splash screen image bytes from a remote URL.
 */
package com.quanelor.datasource.remote.launcher

import com.quanelor.data.common.Response

interface SplashScreenImageRemoteDataSource {
    suspend fun getSplashScreenImage(
        url: String
    ): Response<ByteArray>
}
