/*
 * Builds GetApplicationTypeInteractorImpl for Koin, wrapping a data source fetched from the
 * resolving scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.type.GetApplicationTypeInteractor
import com.quanelor.interactor.application.type.impl.GetApplicationTypeInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetApplicationTypeInteractorDefinition : (Scope, ParametersHolder) -> GetApplicationTypeInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetApplicationTypeInteractor {
        // The dataSource type comes from the Impl constructor, and Koin needs a matching
        // definition or throws when this interactor is first requested.
        return GetApplicationTypeInteractorImpl(
            dataSource = scope.get()
        )
    }
}
