/*
 * Builds the add-favorites interactor for Koin by resolving six collaborators from the calling
 * scope and passing them to AddMyFavoritesInteractorImpl. The object has the (Scope,
 * ParametersHolder) -> T shape of a Koin definition, and it returns the interface type.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.core.util.TimeProvider
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.eventreporting.EventReportingRemoteDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.favorite.myfavorite.AddMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.AddMyFavoritesInteractorImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddMyFavoritesInteractorFactory: Function2<Scope, ParametersHolder, AddMyFavoritesInteractor> {
    /**
     * Arguments are positional and must follow the implementation's constructor order. If any
     * scope.get finds no matching definition, it throws before construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddMyFavoritesInteractor =
        AddMyFavoritesInteractorImpl(
            scope.get<IsExternalAuthenticationRequiredInteractor>(),
            scope.get<GetFavoriteStorageTypeInteractor>(),
            scope.get<MyFavoriteLocalDataSource>(),
            scope.get<MyFavoriteRemoteDataSource>(),
            scope.get<EventReportingRemoteDataSource>(),
            scope.get<TimeProvider>()
        )
}
