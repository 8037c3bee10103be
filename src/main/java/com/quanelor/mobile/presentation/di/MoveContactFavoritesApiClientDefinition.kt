/*
 * Koin definition that builds a MoveContactFavoritesApiClient from the ApiClientPoster found in
 * the scope that is resolving it.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.MoveContactFavoritesApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoveContactFavoritesApiClientDefinition : (Scope, ParametersHolder) -> MoveContactFavoritesApiClient {

    /**
     * Call-time parameters go unused; scope.get fails when no ApiClientPoster is registered in the
     * graph.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MoveContactFavoritesApiClient = MoveContactFavoritesApiClient(
        apiClientPoster = scope.get<ApiClientPoster>(),
    )
}
