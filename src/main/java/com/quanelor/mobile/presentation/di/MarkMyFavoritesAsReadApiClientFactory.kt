/*
 * Builds the mark-as-read favorites API client for Koin on top of the ApiClientPoster resolved
 * from the calling scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.myfavorite.MarkMyFavoritesAsReadApiClient


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MarkMyFavoritesAsReadApiClientFactory: Function2<Scope, ParametersHolder, MarkMyFavoritesAsReadApiClient> {
    /**
     * The inferred return type is the concrete client, which matches the Function2 result type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        MarkMyFavoritesAsReadApiClient(scope.get<ApiClientPoster>())
}
