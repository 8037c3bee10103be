/*
 * Koin definition that builds a DeleteContactFavoritesApiClient from the ApiClientPoster found in
 * the scope that is resolving it.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.DeleteContactFavoritesApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteContactFavoritesApiClientDefinition : (Scope, ParametersHolder) -> DeleteContactFavoritesApiClient {

    /**
     * Call-time parameters go unused; scope.get fails when no ApiClientPoster is registered in the
     * graph.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): DeleteContactFavoritesApiClient = DeleteContactFavoritesApiClient(
        apiClientPoster = scope.get<ApiClientPoster>(),
    )
}
