/*
 * Builds an AgentListerConfigRemoteEntityMapper from the Koin scope, shaped like Koin's definition
 * lambda: it takes a Scope plus the definition's parameters.
 */
package com.alsavia.di

import com.quanelor.remotedatasource_old.listing.agent.ListingAgentRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.module.AgentListerConfigRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AgentListerConfigFactory :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters_of_definition") ParametersHolder, AgentListerConfigRemoteEntityMapper> {
    override fun invoke(
        scope: Scope,
        parameters_of_definition: ParametersHolder,
    ): AgentListerConfigRemoteEntityMapper {
        // Koin throws here if no ListingAgentRemoteEntityMapper definition can be reached from
        // this scope.
        return AgentListerConfigRemoteEntityMapper(scope.get<ListingAgentRemoteEntityMapper>())
    }
}
