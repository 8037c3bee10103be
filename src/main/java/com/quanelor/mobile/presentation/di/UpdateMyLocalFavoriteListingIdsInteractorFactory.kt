/*
 * Supplies Koin with the interactor that updates stored favorite listing ids, backed only by the
 * local favorites data source.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.interactor.favorite.myfavorite.UpdateMyLocalFavoriteListingIdsInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.UpdateMyLocalFavoriteListingIdsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateMyLocalFavoriteListingIdsInteractorFactory
	: Function2<Scope, ParametersHolder, UpdateMyLocalFavoriteListingIdsInteractor> {

	// A new implementation is constructed on each call; whether Koin reuses it depends on how this
	// factory is registered.
	override fun invoke(scope: Scope, params: ParametersHolder): UpdateMyLocalFavoriteListingIdsInteractor =
		UpdateMyLocalFavoriteListingIdsInteractorImpl(
			scope.get<MyFavoriteLocalDataSource>(),
		)

}
