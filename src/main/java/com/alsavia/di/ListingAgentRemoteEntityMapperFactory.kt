/*
 * Supplies Koin with a ListingAgentRemoteEntityMapper, built around the showing request config
 * mapper resolved from the scope.
 */
package com.alsavia.di

import com.quanelor.remotedatasource_old.listing.agent.ListingAgentRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.agent.ShowingRequestConfigRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `ListingAgentRemoteEntityMapperFactory` : Function2<Scope, ParametersHolder, ListingAgentRemoteEntityMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ListingAgentRemoteEntityMapper {
        // The return type is the concrete mapper class with no interface in between, and its
        // single dependency is resolved by its concrete type too.
        return ListingAgentRemoteEntityMapper(
            scope.get<ShowingRequestConfigRemoteEntityMapper>(null, null),
        )
    }
}
