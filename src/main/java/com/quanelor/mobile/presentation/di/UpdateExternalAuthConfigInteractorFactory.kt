/*
 * Builds the external auth config updater on ExternalAuthConfigLocalDataSource resolved from the
 * scope. The reader and the supported check get the same type, so whether they see updates made
 * here depends on that type's binding and its storage.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.config.ExternalAuthConfigLocalDataSource
import com.quanelor.interactor.application.config.UpdateExternalAuthConfigInteractor
import com.quanelor.interactor.application.config.impl.UpdateExternalAuthConfigInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateExternalAuthConfigInteractorFactory : Function2<Scope, ParametersHolder, UpdateExternalAuthConfigInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateExternalAuthConfigInteractor {
        return UpdateExternalAuthConfigInteractorImpl(
            scope.get<ExternalAuthConfigLocalDataSource>(null, null)
        )
    }
}
