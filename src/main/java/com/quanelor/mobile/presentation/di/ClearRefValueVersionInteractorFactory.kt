/*
 * Supplies Koin with the interactor that clears the stored reference-values version, wiring it to
 * the current ref-values version local data source from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSource
import com.quanelor.interactor.refvalues.version.ClearRefValueVersionInteractor
import com.quanelor.interactor.refvalues.version.impl.ClearRefValueVersionInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearRefValueVersionInteractorFactory : (Scope, ParametersHolder) -> ClearRefValueVersionInteractor {
    /**
     * Each call creates a new implementation; whether the data source is shared depends on how
     * that type is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearRefValueVersionInteractor = ClearRefValueVersionInteractorImpl(
        scope.get<CurrentRefValuesVersionLocalDataSource>()
    )
}
