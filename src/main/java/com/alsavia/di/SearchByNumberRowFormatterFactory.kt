/*
 * Creates SearchByNumberRowFormatterImpl, giving it the GetStringResourceInteractor from the Koin
 * scope; the search-by-number view model receives both this formatter and the same interactor
 * type.
 */
package com.alsavia.di

import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.presentation.ui.searchbynumber.formatter.SearchByNumberRowFormatter
import com.quanelor.presentation.ui.searchbynumber.formatter.SearchByNumberRowFormatterImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object SearchByNumberRowFormatterFactory : Function2<Scope, ParametersHolder, SearchByNumberRowFormatter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SearchByNumberRowFormatterImpl(getStringResourceInteractor = scope.get<GetStringResourceInteractor>())
}
