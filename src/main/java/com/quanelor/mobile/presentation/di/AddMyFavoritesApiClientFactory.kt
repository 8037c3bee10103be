/*
 * Builds an AddMyFavoritesApiClient for Koin, resolving its ApiClientPoster from the requesting
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.myfavorite.AddMyFavoritesApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddMyFavoritesApiClientFactory
	: Function2<Scope, ParametersHolder, AddMyFavoritesApiClient> {

	// Each call constructs a new client; if no ApiClientPoster is bound, scope.get throws.
	override fun invoke(scope: Scope, params: ParametersHolder): AddMyFavoritesApiClient =
		AddMyFavoritesApiClient(scope.get<ApiClientPoster>())

}
