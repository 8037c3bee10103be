/*
 * Koin module registering the screen-logging data source and interactor as factories.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.screenlogger.ScreenLoggerRemoteDataSource
import com.quanelor.interactor.application.screen.LogScreenInteractor
import org.koin.dsl.module

val screenLoggerModule = module {
    factory<ScreenLoggerRemoteDataSource>(definition = ScreenLoggerRemoteDataSourceDefinition)

    // The interactor's definition also needs an IsApplicationActiveInteractor, which this module
    // does not register.
    factory<LogScreenInteractor>(definition = LogScreenInteractorDefinition)
}
