/*
 * Constructs ViewTourViewModel with the view tour config interactor taken from the Koin scope.
 */
package com.alsavia.di

import com.quanelor.interactor.remoteconfig.GetAllViewTourConfigInteractor
import com.alsavia.ui.viewtour.ViewTourViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewTourViewModelFactory : Function2<Scope, ParametersHolder, ViewTourViewModel> {
    /**
     * Parameters passed when the view model is requested are ignored here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewTourViewModel =
        ViewTourViewModel(
            scope.get<GetAllViewTourConfigInteractor>(),
        )
}
