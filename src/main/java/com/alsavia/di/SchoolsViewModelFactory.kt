/*
 * Builds the SchoolsViewModel for Koin, injecting the GetSchoolInteractor resolved from the scope.
 */
package com.alsavia.di

import com.quanelor.interactor.school.GetSchoolInteractor
import com.alsavia.ui.search.results.map.scools.SchoolsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to get the schools view model from Koin.
 */
internal object SchoolsViewModelFactory : (Scope, ParametersHolder) -> SchoolsViewModel {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SchoolsViewModel {
        // Only the scope is used; parameters passed at injection time are ignored.
        return SchoolsViewModel(scope.get<GetSchoolInteractor>())
    }
}
