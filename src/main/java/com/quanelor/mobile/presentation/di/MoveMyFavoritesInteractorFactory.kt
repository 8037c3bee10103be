/*
 * Builds the move interactor for Koin, and it is the only factory here that depends on another
 * favorites interactor, AddMyFavoritesInteractor, alongside the authentication check, storage-type
 * lookup and both data sources.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.favorite.myfavorite.AddMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.MoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.MoveMyFavoritesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoveMyFavoritesInteractorFactory
	: Function2<Scope, ParametersHolder, MoveMyFavoritesInteractor> {

	// Resolving AddMyFavoritesInteractor here means that definition must be registered too, or
	// scope.get throws when a move interactor is requested.
	override fun invoke(scope: Scope, params: ParametersHolder): MoveMyFavoritesInteractor =
		MoveMyFavoritesInteractorImpl(
			scope.get<IsExternalAuthenticationRequiredInteractor>(),
			scope.get<GetFavoriteStorageTypeInteractor>(),
			scope.get<AddMyFavoritesInteractor>(),
			scope.get<MyFavoriteLocalDataSource>(),
			scope.get<MyFavoriteRemoteDataSource>()
		)

}
