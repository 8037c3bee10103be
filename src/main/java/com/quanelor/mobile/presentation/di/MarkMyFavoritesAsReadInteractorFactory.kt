/*
 * Builds the mark-as-read interactor for Koin from four scope-resolved dependencies: an
 * external-authentication check, a storage-type lookup, and the local and remote favorites data
 * sources.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.MarkMyFavoritesAsReadInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.MarkMyFavoritesAsReadInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarkMyFavoritesAsReadInteractorFactory
	: Function2<Scope, ParametersHolder, MarkMyFavoritesAsReadInteractor> {

	// Arguments are passed by position, so they must stay in constructor order; if any binding is
	// missing, scope.get throws before construction.
	override fun invoke(scope: Scope, params: ParametersHolder): MarkMyFavoritesAsReadInteractor =
		MarkMyFavoritesAsReadInteractorImpl(
			scope.get<IsExternalAuthenticationRequiredInteractor>(),
			scope.get<GetFavoriteStorageTypeInteractor>(),
			scope.get<MyFavoriteLocalDataSource>(),
			scope.get<MyFavoriteRemoteDataSource>()
		)

}
