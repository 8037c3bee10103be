/*
 * Builds the remote menu API client from an ApiClientPoster and a MenusEntityMapper, both resolved
 * from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.menu.GetMenuApiClient
import com.quanelor.datasource.remote.menu.mapper.MenusEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMenuApiClientDefinition : (Scope, ParametersHolder) -> GetMenuApiClient {
    /**
     * Each call constructs a new GetMenuApiClient. Whether one instance is shared depends on how
     * the definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMenuApiClient {
        return GetMenuApiClient(
            scope.get<ApiClientPoster>(),
            scope.get<MenusEntityMapper>()
        )
    }
}
