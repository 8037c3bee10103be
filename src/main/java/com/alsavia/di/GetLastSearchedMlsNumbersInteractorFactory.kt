/*
 * Creates GetLastSearchedMlsNumbersInteractorImpl around the LastSearchedMlsNumbersLocalDataSource
 * resolved from the Koin scope, a type that LastSearchedMlsNumbersLocalDataSourceFactory can build
 * from a Settings.Factory.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchbynumber.LastSearchedMlsNumbersLocalDataSource
import com.quanelor.interactor.searchbynumber.GetLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.searchbynumber.impl.GetLastSearchedMlsNumbersInteractorImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object GetLastSearchedMlsNumbersInteractorFactory : Function2<Scope, ParametersHolder, GetLastSearchedMlsNumbersInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetLastSearchedMlsNumbersInteractorImpl(scope.get<LastSearchedMlsNumbersLocalDataSource>())
}
