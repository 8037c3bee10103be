/*
 * Provides a ListingEditLinkRemoteEntityMapper, which takes no dependencies.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.listing.listingedit.mapper.ListingEditLinkRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListingEditLinkRemoteEntityMapperFactory : (Scope, ParametersHolder) -> ListingEditLinkRemoteEntityMapper {

    /**
     * Neither the scope nor the parameters are used, since the constructor takes no arguments.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ListingEditLinkRemoteEntityMapper =
        ListingEditLinkRemoteEntityMapper()
}
