/*
 * Wires ClearOverridenUrlsInteractorImpl for Koin, giving it a data source resolved from the
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.service.url.ClearOverridenUrlsInteractor
import com.quanelor.interactor.service.url.impl.ClearOverridenUrlsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearOverridenUrlsInteractorDefinition : (Scope, ParametersHolder) -> ClearOverridenUrlsInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearOverridenUrlsInteractor {
        // The data source type is inferred from the Impl constructor, so changing that parameter's
        // type changes what Koin looks up.
        return ClearOverridenUrlsInteractorImpl(
            dataSource = scope.get()
        )
    }
}
