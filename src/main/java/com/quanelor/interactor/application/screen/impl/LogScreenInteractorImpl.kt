/*
 * Sends a screen to the remote screen logger only while the application is active and only when it
 * differs, by equals, from the last screen sent. Repeated calls with the same screen log once
 * until clear() forgets it.
 */
package com.quanelor.interactor.application.screen.impl

import com.quanelor.data.application.screen.Screen
import com.quanelor.datasource.remote.screenlogger.ScreenLoggerRemoteDataSource
import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.interactor.application.screen.LogScreenInteractor

internal class LogScreenInteractorImpl(
    private val isApplicationActiveInteractor: IsApplicationActiveInteractor,
    private val screenLoggerRemoteDataSource: ScreenLoggerRemoteDataSource,
) : LogScreenInteractor {

    override fun execute(screen: Screen) {
        if (isScreenMustBeTracked(screen)) {
            screenLoggerRemoteDataSource.logScreen(screen)
            lastTrackedScreen = screen
        }
    }

    private fun isScreenMustBeTracked(screen: Screen): Boolean {
        return isApplicationActiveInteractor.execute() && screen != lastTrackedScreen
    }

    override fun clear() {
        lastTrackedScreen = null
    }

    companion object {
        /**
         * Held in the companion object, so every instance shares one last-logged screen.
         */
        private var lastTrackedScreen: Screen? = null
    }
}
