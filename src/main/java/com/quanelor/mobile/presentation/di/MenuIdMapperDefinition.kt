/*
 * Supplies a MenuIdMapper, built with no arguments and nothing resolved from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.menu.mapper.MenuIdMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val menuIdMapperDefinition: Scope.(ParametersHolder) -> MenuIdMapper = { MenuIdMapper() }
