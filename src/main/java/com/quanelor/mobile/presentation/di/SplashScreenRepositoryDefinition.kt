/*
 * Builds the splash screen repository for Koin from the file data source, the splash image remote
 * source, the crash reporting source and the image URL interactor, all resolved from the scope
 * that calls it.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.repository.SplashScreenRepository
import com.quanelor.repository.launcher.SplashScreenRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@OptIn(ExperimentalStdlibApi::class)
internal object SplashScreenRepositoryDefinition : (Scope, ParametersHolder) -> SplashScreenRepository {
    /**
     * The parameters holder is ignored, and every dependency comes from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SplashScreenRepository =
        SplashScreenRepositoryImpl(
            fileLocalDataSource = scope.get(),
            splashScreenImageRemoteDataSource = scope.get(),
            crashReportingRemoteDataSource = scope.get(),
            getSplashScreenImageUrlInteractor = scope.get()
        )
}
