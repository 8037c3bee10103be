/*
 * Builds the move-favorites API client for Koin from the ApiClientPoster found in the calling
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.myfavorite.MoveMyFavoritesApiClient


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MoveMyFavoritesApiClientFactory: Function2<Scope, ParametersHolder, MoveMyFavoritesApiClient> {
    /**
     * The inferred return type is the concrete client. If no ApiClientPoster is defined, scope.get
     * throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        MoveMyFavoritesApiClient(scope.get<ApiClientPoster>())
}
