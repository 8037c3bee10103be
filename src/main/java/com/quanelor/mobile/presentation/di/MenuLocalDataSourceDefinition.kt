/*
 * Binds MenuLocalDataSource to an implementation backed by AppDatabase, so MenusRepositoryImpl
 * depends only on the interface.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.db.AppDatabase
import com.quanelor.datasource.local.menu.MenuLocalDataSource
import com.quanelor.datasource.local.menus.MenuLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenuLocalDataSourceDefinition : (Scope, ParametersHolder) -> MenuLocalDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MenuLocalDataSource {
        // The database comes from the scope, so an AppDatabase definition must exist in the same
        // Koin graph.
        return MenuLocalDataSourceImpl(
            scope.get<AppDatabase>()
        )
    }
}
