/*
 * Declares a suspending lookup of the splash screen image address.
 */
package com.quanelor.interactor.launcher

import com.quanelor.data.common.Url

interface GetSplashScreenImageUrlInteractor {
    suspend fun execute(): Url
}
