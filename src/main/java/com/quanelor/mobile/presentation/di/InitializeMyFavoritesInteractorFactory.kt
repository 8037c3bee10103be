/*
 * Builds the initialize interactor for Koin from a storage-type interactor plus the local and
 * remote favorites data sources.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.InitializeMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.InitializeMyFavoritesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitializeMyFavoritesInteractorFactory
	: Function2<Scope, ParametersHolder, InitializeMyFavoritesInteractor> {

	// All three dependencies must already be resolvable in this scope, and the positional order
	// must match the implementation's constructor.
	override fun invoke(scope: Scope, params: ParametersHolder): InitializeMyFavoritesInteractor =
		InitializeMyFavoritesInteractorImpl(
			scope.get<GetFavoriteStorageTypeInteractor>(),
			scope.get<MyFavoriteLocalDataSource>(),
			scope.get<MyFavoriteRemoteDataSource>(),
		)

}
