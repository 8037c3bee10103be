/*
 * Builds the remove interactor for Koin from an external-authentication check, a storage-type
 * lookup, and the local and remote favorites data sources.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.RemoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.RemoveMyFavoritesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveMyFavoritesInteractorFactory
	: Function2<Scope, ParametersHolder, RemoveMyFavoritesInteractor> {

	// Arguments are passed by position, so they must stay in constructor order; if any binding is
	// missing, scope.get throws.
	override fun invoke(scope: Scope, params: ParametersHolder): RemoveMyFavoritesInteractor =
		RemoveMyFavoritesInteractorImpl(
			scope.get<IsExternalAuthenticationRequiredInteractor>(),
			scope.get<GetFavoriteStorageTypeInteractor>(),
			scope.get<MyFavoriteLocalDataSource>(),
			scope.get<MyFavoriteRemoteDataSource>()
		)

}
