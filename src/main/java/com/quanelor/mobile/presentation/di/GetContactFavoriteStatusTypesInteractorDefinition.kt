/*
 * Koin definition that provides GetContactFavoriteStatusTypesInteractor, implemented by its Impl
 * and given an IsUserFeatureAllowedInteractor from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.contactfavorite.impl.GetContactFavoriteStatusTypesInteractorImpl
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetContactFavoriteStatusTypesInteractorDefinition : (Scope, ParametersHolder) -> GetContactFavoriteStatusTypesInteractor {

    /**
     * The result is typed as the interface; IsUserFeatureAllowedInteractor is its only injected
     * dependency, and parameters passed at resolution are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetContactFavoriteStatusTypesInteractor = GetContactFavoriteStatusTypesInteractorImpl(
        isUserFeatureAllowedInteractor = scope.get<IsUserFeatureAllowedInteractor>(),
    )
}
