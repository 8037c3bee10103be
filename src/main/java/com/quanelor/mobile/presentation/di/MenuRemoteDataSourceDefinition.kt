/*
 * Binds MenuRemoteDataSource to its implementation, which wraps a GetMenuApiClient resolved from
 * Koin.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.menu.GetMenuApiClient
import com.quanelor.datasource.remote.menu.MenuRemoteDataSource
import com.quanelor.datasource.remote.menu.MenuRemoteDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenuRemoteDataSourceDefinition : (Scope, ParametersHolder) -> MenuRemoteDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MenuRemoteDataSource {
        // Only the interface type is returned, so consumers never depend on
        // MenuRemoteDataSourceImpl directly.
        return MenuRemoteDataSourceImpl(
            scope.get<GetMenuApiClient>()
        )
    }
}
