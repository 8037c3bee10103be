/*
 * Builds the push-config API client for Koin around the API poster resolved from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.notification.setpushconfig.SetPushConfigApiClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetPushConfigApiClientDefinition : (Scope, ParametersHolder) -> SetPushConfigApiClient {
    /**
     * The parameters holder is ignored, so callers cannot pass a different poster at resolution
     * time.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = SetPushConfigApiClient(
        apiClientPoster = scope.get(),
    )
}
