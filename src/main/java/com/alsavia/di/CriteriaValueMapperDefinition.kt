/*
 * Builds a CriteriaValueMapper for the Koin container from the CriteriaValueMapperFactory that is
 * already registered in the same scope.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.listing.mapper.CriteriaValueMapper
import com.quanelor.datasource.remote.listing.mapper.CriteriaValueMapperFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CriteriaValueMapperDefinition : (Scope, ParametersHolder) -> CriteriaValueMapper {

    /**
     * Each call constructs a new mapper around whatever factory the scope returns, and Koin throws
     * if no factory is registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CriteriaValueMapper = CriteriaValueMapper(
        scope.get<CriteriaValueMapperFactory>()
    )
}
