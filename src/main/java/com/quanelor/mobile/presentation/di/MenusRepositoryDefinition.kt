/*
 * Wires MenusRepository to an implementation that combines the remote and local menu data sources,
 * each resolved by its interface from Koin.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.menu.MenuLocalDataSource
import com.quanelor.datasource.remote.menu.MenuRemoteDataSource
import com.quanelor.repository.menus.MenusRepository
import com.quanelor.repository.menus.MenusRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenusRepositoryDefinition : (Scope, ParametersHolder) -> MenusRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MenusRepository {
        // Remote comes before local here to match the constructor's parameter order.
        return MenusRepositoryImpl(
            scope.get<MenuRemoteDataSource>(),
            scope.get<MenuLocalDataSource>()
        )
    }
}
