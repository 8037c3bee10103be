/*
 * Constructs the badge-count API client for Koin from an entity mapper, a type mapper and a
 * poster, each resolved from the scope by its parameter type.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.badges.GetBadgeCountApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBadgeCountApiClientFactory : Function2<Scope, ParametersHolder, GetBadgeCountApiClient> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): GetBadgeCountApiClient {
        return GetBadgeCountApiClient(
            entityMapper = scope.get(),
            typeMapper = scope.get(),
            apiClientPoster = scope.get()
        )
    }
}
