/*
 * Builds the favorite-storage-type interactor for Koin. It resolves the current-user and
 * external-auth-support interactors from the calling scope and wraps them in the implementation
 * class behind its interface.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.config.IsExternalAuthSupportedInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.GetFavoriteStorageTypeInteractorImpl
import com.quanelor.interactor.user.GetCurrentUserInteractor


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetFavoriteStorageTypeInteractorFactory: Function2<Scope, ParametersHolder, GetFavoriteStorageTypeInteractor> {
    /**
     * Argument order must match the implementation's constructor. A missing definition for either
     * type makes scope.get throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetFavoriteStorageTypeInteractor =
        GetFavoriteStorageTypeInteractorImpl(
            scope.get<GetCurrentUserInteractor>(),
            scope.get<IsExternalAuthSupportedInteractor>()
        )
}
