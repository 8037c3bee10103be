/*
 * Supplies Koin with a GetMyFavoriteInteractor that reads through the local favorites data source.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoriteInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.GetMyFavoriteInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMyFavoriteInteractorFactory
	: Function2<Scope, ParametersHolder, GetMyFavoriteInteractor> {

	// The data source is resolved again on every invocation, so its lifetime depends on how
	// MyFavoriteLocalDataSource is registered.
	override fun invoke(scope: Scope, params: ParametersHolder): GetMyFavoriteInteractor =
		GetMyFavoriteInteractorImpl(
			scope.get<MyFavoriteLocalDataSource>()
		)

}
