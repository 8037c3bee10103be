/*
 * Builds a GetMyFavoritesApiClient for Koin, resolving its ApiClientPoster from the requesting
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.myfavorite.GetMyFavoritesApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMyFavoritesApiClientFactory
	: Function2<Scope, ParametersHolder, GetMyFavoritesApiClient> {

	// Each call constructs a new client; if no ApiClientPoster is bound, scope.get throws.
	override fun invoke(scope: Scope, params: ParametersHolder): GetMyFavoritesApiClient =
		GetMyFavoritesApiClient(scope.get<ApiClientPoster>())

}
