/*
 * Creates the MenusEntityMapper that GetMenuApiClient receives, giving it mappers for badge types,
 * menu types and menu ids plus a UniqueIdProvider.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.core.util.UniqueIdProvider
import com.quanelor.datasource.remote.badges.request.BadgeTypeMapper
import com.quanelor.datasource.remote.menu.mapper.MenuIdMapper
import com.quanelor.datasource.remote.menu.mapper.MenuTypeMapper
import com.quanelor.datasource.remote.menu.mapper.MenusEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenusEntityMapperDefinition : (Scope, ParametersHolder) -> MenusEntityMapper {
    /**
     * All four collaborators are resolved from the scope, and their argument order follows the
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MenusEntityMapper {
        return MenusEntityMapper(
            scope.get<BadgeTypeMapper>(),
            scope.get<MenuTypeMapper>(),
            scope.get<MenuIdMapper>(),
            scope.get<UniqueIdProvider>()
        )
    }
}
