/*
 * Builds the delete-favorites API client for Koin from the scope's ApiClientPoster, its only
 * dependency.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.myfavorite.DeleteMyFavoritesApiClient


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteMyFavoritesApiClientFactory: Function2<Scope, ParametersHolder, DeleteMyFavoritesApiClient> {
    /**
     * The lookup runs again each time invoke is called.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        DeleteMyFavoritesApiClient(scope.get<ApiClientPoster>())
}
