/*
 * Builds a new BadgeCountEntityMapper for the Koin container on each call, ignoring the scope and
 * parameters because the mapper takes no dependencies.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.badges.request.BadgeCountEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgeCountEntityMapperFactory : Function2<Scope, ParametersHolder, BadgeCountEntityMapper> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BadgeCountEntityMapper {
        return BadgeCountEntityMapper()
    }
}
