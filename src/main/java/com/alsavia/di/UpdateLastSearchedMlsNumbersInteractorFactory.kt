/*
 * Creates UpdateLastSearchedMlsNumbersInteractorImpl around the
 * LastSearchedMlsNumbersLocalDataSource from the Koin scope; together with the Get and Clear
 * factories it completes the trio of interactors that the search-by-number view model receives.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchbynumber.LastSearchedMlsNumbersLocalDataSource
import com.quanelor.interactor.searchbynumber.UpdateLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.searchbynumber.impl.UpdateLastSearchedMlsNumbersInteractorImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object UpdateLastSearchedMlsNumbersInteractorFactory : Function2<Scope, ParametersHolder, UpdateLastSearchedMlsNumbersInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UpdateLastSearchedMlsNumbersInteractorImpl(scope.get<LastSearchedMlsNumbersLocalDataSource>())
}
