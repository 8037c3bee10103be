/*
 * Builds the my-favorite status-types interactor for Koin from the application-config interactor
 * and the contact-favorite status-types interactor. Resolving it therefore needs the
 * contact-favorite interactor to be reachable from the same scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.GetMyFavoriteStatusTypesInteractorImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetMyFavoriteStatusTypesInteractorFactory: Function2<Scope, ParametersHolder, GetMyFavoriteStatusTypesInteractor> {
    /**
     * Returns the interface type. Both collaborators are fetched with scope.get in constructor
     * order each time invoke runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetMyFavoriteStatusTypesInteractor =
        GetMyFavoriteStatusTypesInteractorImpl(
            scope.get<GetCurrentApplicationConfigInteractor>(),
            scope.get<GetContactFavoriteStatusTypesInteractor>()
        )
}
