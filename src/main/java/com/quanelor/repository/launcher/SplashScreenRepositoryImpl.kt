/*
 * Supplies splash screen image bytes, preferring a file cached under the image URL's file name and
 * falling back to a download. The URL is resolved through the interactor on every call. A
 * downloaded image is written to the cache, so later calls are served locally. A failed download
 * is reported to crash logging and yields null.
 */
package com.quanelor.repository.launcher

import com.quanelor.data.common.Response
import com.quanelor.data.common.Url
import com.quanelor.datasource.local.files.FileLocalDataSource
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSource
import com.quanelor.datasource.remote.launcher.SplashScreenImageRemoteDataSource
import com.quanelor.interactor.launcher.GetSplashScreenImageUrlInteractor
import com.quanelor.repository.SplashScreenRepository

@ExperimentalStdlibApi
internal class SplashScreenRepositoryImpl(
    private val fileLocalDataSource: FileLocalDataSource,
    private val splashScreenImageRemoteDataSource: SplashScreenImageRemoteDataSource,
    private val crashReportingRemoteDataSource: CrashReportingRemoteDataSource,
    private val getSplashScreenImageUrlInteractor: GetSplashScreenImageUrlInteractor): SplashScreenRepository {
    override suspend fun getImage(): ByteArray? {
        val url = getSplashScreenImageUrlInteractor.execute()
        // An empty file name gives no cache key, so null is returned without reading files or
        // calling the network.
        if (url.getFileName().isEmpty()) {
            return null
        }

        val localImageBytes = fileLocalDataSource.read(url.getFileName())
        // A cache hit returns early, and the cached bytes are never compared with the remote copy.
        if (localImageBytes != null) {
            return localImageBytes
        }

        val imageResponse = splashScreenImageRemoteDataSource.getSplashScreenImage(url.value)
        if (imageResponse is Response.Success) {
            setImage(url, imageResponse.value)
            return imageResponse.value
        } else if (imageResponse is Response.Failure) {
            // A failure is logged as a splash screen timeout together with the URL and the
            // throwable, and then the method falls through to return null.
            crashReportingRemoteDataSource.logSplashscreenTimeoutError(url.value, imageResponse.throwable)
        }

        return null
    }

    fun setImage(url: Url, byteArray: ByteArray) {
        // Any existing file under the name is deleted before the write, so the cache holds only
        // the newly downloaded bytes.
        fileLocalDataSource.delete(url.getFileName())
        fileLocalDataSource.write(url.getFileName(), byteArray)
    }
}
