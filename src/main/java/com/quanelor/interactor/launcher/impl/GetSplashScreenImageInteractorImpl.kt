/*
 * Fetches splash screen image bytes from the splash screen repository and passes through null when
 * the repository returns none.
 */
package com.quanelor.interactor.launcher.impl

import com.quanelor.interactor.launcher.GetSplashScreenImageInteractor
import com.quanelor.repository.SplashScreenRepository

class GetSplashScreenImageInteractorImpl(
    private val splashScreenRepository: SplashScreenRepository
) : GetSplashScreenImageInteractor {

    override suspend fun execute(): ByteArray? = splashScreenRepository.getImage()
}
