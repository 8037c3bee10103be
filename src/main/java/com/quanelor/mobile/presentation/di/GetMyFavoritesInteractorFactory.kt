/*
 * Supplies Koin with a GetMyFavoritesInteractor that reads through the local favorites data
 * source.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.GetMyFavoritesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMyFavoritesInteractorFactory
	: Function2<Scope, ParametersHolder, GetMyFavoritesInteractor> {

	// Resolution happens per call, so a missing MyFavoriteLocalDataSource binding fails only when
	// this interactor is first requested.
	override fun invoke(scope: Scope, params: ParametersHolder): GetMyFavoritesInteractor =
		GetMyFavoritesInteractorImpl(
			scope.get<MyFavoriteLocalDataSource>()
		)

}
