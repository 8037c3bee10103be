/*
 * Supplies Koin with the remote data source for registered notification tokens, which depends only
 * on the push-config API client from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.notification.RegisteredNotificationTokenRemoteDataSource
import com.quanelor.datasource.remote.notification.RegisteredNotificationTokenRemoteDataSourceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisteredNotificationTokenRemoteDataSourceDefinition : (Scope, ParametersHolder) -> RegisteredNotificationTokenRemoteDataSource {
    /**
     * The client comes from the scope, so it must be registered wherever this definition resolves,
     * for example through its own definition object.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RegisteredNotificationTokenRemoteDataSource = RegisteredNotificationTokenRemoteDataSourceImpl(
        setPushConfigApiClient = scope.get(),
    )
}
