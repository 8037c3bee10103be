/*
 * Assembles SearchByNumberViewModel from six scope lookups: exception handling, the get, update
 * and clear interactors for last searched MLS numbers, string resources and the row formatter.
 * Those three MLS interactors have factories here that each wrap a
 * LastSearchedMlsNumbersLocalDataSource, which in turn needs a Settings.Factory, so that whole
 * chain must be registered before the view model can be created.
 */
package com.alsavia.di

import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchbynumber.ClearLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.searchbynumber.GetLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.searchbynumber.UpdateLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.ui.searchbynumber.SearchByNumberViewModel
import com.quanelor.presentation.ui.searchbynumber.formatter.SearchByNumberRowFormatter


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object SearchByNumberViewModelFactory : Function2<Scope, ParametersHolder, SearchByNumberViewModel> {
    /**
     * Arguments are resolved eagerly in the order written, so the first missing definition stops
     * construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SearchByNumberViewModel(
            applicationExceptionHandlingInteractor = scope.get<ApplicationExceptionHandlingInteractor>(),
            getLastSearchedMlsNumbersInteractor = scope.get<GetLastSearchedMlsNumbersInteractor>(),
            updateLastSearchedMlsNumbersInteractor = scope.get<UpdateLastSearchedMlsNumbersInteractor>(),
            clearLastSearchedMlsNumbersInteractor = scope.get<ClearLastSearchedMlsNumbersInteractor>(),
            getStringResourceInteractor = scope.get<GetStringResourceInteractor>(),
            searchByNumberRowFormatter = scope.get<SearchByNumberRowFormatter>(),
        )
}
