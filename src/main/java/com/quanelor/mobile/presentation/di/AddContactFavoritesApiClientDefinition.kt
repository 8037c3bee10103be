/*
 * Koin definition that builds an AddContactFavoritesApiClient from the ApiClientPoster found in
 * the scope that is resolving it.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.AddContactFavoritesApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddContactFavoritesApiClientDefinition : (Scope, ParametersHolder) -> AddContactFavoritesApiClient {

    /**
     * Call-time parameters go unused; scope.get fails with a Koin error if no ApiClientPoster is
     * registered in the graph.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AddContactFavoritesApiClient = AddContactFavoritesApiClient(
        apiClientPoster = scope.get<ApiClientPoster>(),
    )
}
