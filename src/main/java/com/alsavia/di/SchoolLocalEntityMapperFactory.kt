/*
 * Builds a SchoolLocalEntityMapper for Koin and passes it one dependency, resolved from the scope
 * by the type its constructor expects.
 */
package com.alsavia.di

import com.quanelor.datasource.local.school.SchoolLocalEntityMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * School local entity mapper
 */
internal object SchoolLocalEntityMapperFactory : (Scope, ParametersHolder) -> SchoolLocalEntityMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): SchoolLocalEntityMapper {
        return SchoolLocalEntityMapper(scope.get())
    }
}
