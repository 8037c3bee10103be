/*
 * Builds an AgentSellerConfigRemoteEntityMapper for Koin as a function of a Scope and definition
 * parameters, with the same ListingAgentRemoteEntityMapper dependency as the lister factory.
 */
package com.alsavia.di

import com.quanelor.remotedatasource_old.listing.agent.ListingAgentRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.module.AgentSellerConfigRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AgentSellerConfigFactory :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters_of_definition") ParametersHolder, AgentSellerConfigRemoteEntityMapper> {
    override fun invoke(
        scope: Scope,
        parameters_of_definition: ParametersHolder,
    ): AgentSellerConfigRemoteEntityMapper {
        // The dependency is looked up on every invoke; this object stores no state between calls.
        return AgentSellerConfigRemoteEntityMapper(scope.get<ListingAgentRemoteEntityMapper>())
    }
}
