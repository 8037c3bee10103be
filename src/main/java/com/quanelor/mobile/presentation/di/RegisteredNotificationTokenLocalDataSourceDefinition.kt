/*
 * Supplies Koin with the local data source for registered notification tokens, built on the
 * settings factory resolved from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.notification.RegisteredNotificationTokenLocalDataSource
import com.quanelor.datasource.local.notification.RegisteredNotificationTokenLocalDataSourceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisteredNotificationTokenLocalDataSourceDefinition : (Scope, ParametersHolder) -> RegisteredNotificationTokenLocalDataSource {
    /**
     * Only the settings factory is injected, so where the implementation stores data depends
     * entirely on which factory the scope provides.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RegisteredNotificationTokenLocalDataSource = RegisteredNotificationTokenLocalDataSourceImpl(
        settingsFactory = scope.get(),
    )
}
