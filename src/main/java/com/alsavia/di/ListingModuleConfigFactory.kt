/*
 * Assembles the top-level ListingModuleConfigRemoteEntityMapper for Koin from three sub-mappers
 * resolved in the same scope. Each of those sub-mappers needs its own dependency from that scope,
 * so every link in the chain must be registered.
 */
package com.alsavia.di

import com.quanelor.remotedatasource_old.listing.module.AgentListerConfigRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.module.AgentSellerConfigRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.module.DocumentsConfigRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.module.ListingModuleConfigRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListingModuleConfigFactory :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters_of_definition") ParametersHolder, ListingModuleConfigRemoteEntityMapper> {
    override fun invoke(
        scope: Scope,
        parameters_of_definition: ParametersHolder,
    ): ListingModuleConfigRemoteEntityMapper {
        // If any of the three lookups fails, construction is aborted, because Koin throws rather
        // than returning null.
        return ListingModuleConfigRemoteEntityMapper(
            scope.get<DocumentsConfigRemoteEntityMapper>(),
            scope.get<AgentListerConfigRemoteEntityMapper>(),
            scope.get<AgentSellerConfigRemoteEntityMapper>(),
        )
    }
}
