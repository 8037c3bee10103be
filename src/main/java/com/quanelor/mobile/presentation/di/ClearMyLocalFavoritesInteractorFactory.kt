/*
 * Supplies Koin with a ClearMyLocalFavoritesInteractor backed only by the local favorites data
 * source.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.interactor.favorite.myfavorite.ClearMyLocalFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.ClearMyLocalFavoritesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Function2<Scope, ParametersHolder, T> type matches Koin's definition lambda, so the object
 * itself can be registered as a definition.
 */
internal object ClearMyLocalFavoritesInteractorFactory
	: Function2<Scope, ParametersHolder, ClearMyLocalFavoritesInteractor> {

	override fun invoke(scope: Scope, params: ParametersHolder): ClearMyLocalFavoritesInteractor =
		ClearMyLocalFavoritesInteractorImpl(
			scope.get<MyFavoriteLocalDataSource>(),
		)

}
