/*
 * Builds the messaging remote data source for Koin by wrapping the Firebase messaging instance
 * resolved from the scope; the parameters holder is ignored.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.notification.MessagingRemoteDataSource
import com.quanelor.datasource.remote.notification.MessagingRemoteDataSourceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessagingRemoteDataSourceDefinition : (Scope, ParametersHolder) -> MessagingRemoteDataSource {
    /**
     * Declared with the interface return type, so callers see only MessagingRemoteDataSource;
     * resolution fails if the scope has no binding for firebaseMessaging.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MessagingRemoteDataSource = MessagingRemoteDataSourceImpl(
        firebaseMessaging = scope.get(),
    )
}
