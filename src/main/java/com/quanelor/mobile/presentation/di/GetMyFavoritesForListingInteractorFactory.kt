/*
 * Supplies Koin with a GetMyFavoritesForListingInteractor whose only dependency is the local
 * favorites data source.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesForListingInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.GetMyFavoritesForListingInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMyFavoritesForListingInteractorFactory
	: Function2<Scope, ParametersHolder, GetMyFavoritesForListingInteractor> {

	// The implementation is created here, so callers depend only on the interface type returned by
	// this factory.
	override fun invoke(scope: Scope, params: ParametersHolder): GetMyFavoritesForListingInteractor =
		GetMyFavoritesForListingInteractorImpl(
			scope.get<MyFavoriteLocalDataSource>()
		)

}
