/*
 * Builds LogScreenInteractorImpl for Koin from an IsApplicationActiveInteractor and a
 * ScreenLoggerRemoteDataSource resolved in the same scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.screenlogger.ScreenLoggerRemoteDataSource
import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.application.screen.impl.LogScreenInteractorImpl
import org.koin.core.definition.Definition

/**
 * screenLoggerModule registers this lambda as a factory, so every injection runs it again and
 * returns a new interactor.
 */
val LogScreenInteractorDefinition : Definition<LogScreenInteractor> = {
    LogScreenInteractorImpl(
        isApplicationActiveInteractor = get<IsApplicationActiveInteractor>(),
        screenLoggerRemoteDataSource = get<ScreenLoggerRemoteDataSource>()
    )
}
