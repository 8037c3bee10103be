/*
 * Creates the local store for overridden URLs on top of a settings factory resolved from the Koin
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.service.url.OverriddenUrlLocalDataSource
import com.quanelor.datasource.local.service.url.OverriddenUrlLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OverriddenUrlLocalDataSourceDefinition : (Scope, ParametersHolder) -> OverriddenUrlLocalDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OverriddenUrlLocalDataSource {
        // This is built the same way as the host-type data source, with one settings factory
        // argument and no use of the parameters holder.
        return OverriddenUrlLocalDataSourceImpl(settingsFactory = scope.get())
    }
}
