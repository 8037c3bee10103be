/*
 * Builds the export interactor for Koin from two data sources, one local and one remote, both
 * resolved from the calling scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.favorite.myfavorite.ExportMyLocalFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.ExportMyLocalFavoritesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExportMyLocalFavoritesInteractorFactory
	: Function2<Scope, ParametersHolder, ExportMyLocalFavoritesInteractor> {

	// Arguments are positional, so their order must follow the constructor: the local source
	// first, then the remote one.
	override fun invoke(scope: Scope, params: ParametersHolder): ExportMyLocalFavoritesInteractor =
		ExportMyLocalFavoritesInteractorImpl(
			scope.get<MyFavoriteLocalDataSource>(),
			scope.get<MyFavoriteRemoteDataSource>(),
		)

}
