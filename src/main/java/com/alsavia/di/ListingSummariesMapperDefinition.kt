/*
 * Supplies Koin with a ListingSummariesMapper built around a ListingSummaryMapper taken from the
 * same scope.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.listing.mapper.ListingSummariesMapper
import com.quanelor.datasource.remote.listing.mapper.ListingSummaryMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListingSummariesMapperDefinition : Function2<Scope, ParametersHolder, ListingSummariesMapper> {
    /**
     * A ListingSummaryMapper definition must be reachable from this scope for resolution to
     * succeed; call-site parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ListingSummariesMapper = ListingSummariesMapper(
        scope.get<ListingSummaryMapper>(),
    )
}
