/*
 * Supplies a MenuTypeMapper, constructed without arguments or any scope lookups.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.menu.mapper.MenuTypeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val menuTypeMapperDefinition: Scope.(ParametersHolder) -> MenuTypeMapper = { MenuTypeMapper() }
