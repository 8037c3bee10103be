/*
 * Creates a new BadgeTypeMapper for Koin on each call; the scope and parameters go unused because
 * the mapper needs no dependencies.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.badges.request.BadgeTypeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgeTypeMapperFactory : Function2<Scope, ParametersHolder, BadgeTypeMapper> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BadgeTypeMapper {
        return BadgeTypeMapper()
    }
}
