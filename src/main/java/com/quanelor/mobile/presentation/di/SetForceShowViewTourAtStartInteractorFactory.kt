/*
 * Provides the interactor that sets the forced view-tour-at-start flag, wired to the same data
 * source type that the corresponding check interactor reads.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.version.ForceShowViewTourLocalDataSource
import com.quanelor.interactor.application.version.SetForceShowViewTourAtStartInteractor
import com.quanelor.interactor.application.version.impl.SetForceShowViewTourAtStartInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetForceShowViewTourAtStartInteractorFactory : (Scope, ParametersHolder) -> SetForceShowViewTourAtStartInteractor {
    /**
     * Whether setter and checker see one instance of the data source depends on how
     * ForceShowViewTourLocalDataSource is registered, not on this factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetForceShowViewTourAtStartInteractor =
        SetForceShowViewTourAtStartInteractorImpl(
            scope.get<ForceShowViewTourLocalDataSource>()
        )
}
