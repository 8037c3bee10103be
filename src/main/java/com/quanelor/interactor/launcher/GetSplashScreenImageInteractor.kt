/*
 * Declares a suspending lookup of splash screen image bytes, possibly absent.
 */
package com.quanelor.interactor.launcher

interface GetSplashScreenImageInteractor {
    suspend fun execute(): ByteArray?
}
