/*
 * Koin definition that builds a MarkContactFavoritesAsReadApiClient from the ApiClientPoster found
 * in the scope that is resolving it.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.MarkContactFavoritesAsReadApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarkContactFavoritesAsReadApiClientDefinition : (Scope, ParametersHolder) -> MarkContactFavoritesAsReadApiClient {

    /**
     * Call-time parameters go unused; scope.get fails when no ApiClientPoster is registered in the
     * graph.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MarkContactFavoritesAsReadApiClient = MarkContactFavoritesAsReadApiClient(
        apiClientPoster = scope.get<ApiClientPoster>(),
    )
}
