/*
 * Creates ClearLastSearchedMlsNumbersInteractorImpl around the
 * LastSearchedMlsNumbersLocalDataSource taken from the Koin scope, the same data source type that
 * the Get and Update interactor factories depend on.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchbynumber.LastSearchedMlsNumbersLocalDataSource
import com.quanelor.interactor.searchbynumber.ClearLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.searchbynumber.impl.ClearLastSearchedMlsNumbersInteractorImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object ClearLastSearchedMlsNumbersInteractorFactory : Function2<Scope, ParametersHolder, ClearLastSearchedMlsNumbersInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ClearLastSearchedMlsNumbersInteractorImpl(scope.get<LastSearchedMlsNumbersLocalDataSource>())
}
