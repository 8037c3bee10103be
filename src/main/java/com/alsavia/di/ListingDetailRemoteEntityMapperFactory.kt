/*
 * Builds the ListingDetailRemoteEntityMapper from two other mappers, one for listing summaries and
 * one for listing module configuration, both resolved from the scope.
 */
package com.alsavia.di

import com.quanelor.remotedatasource_old.listing.ListingDetailRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.ListingSummaryRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.module.ListingModuleConfigRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListingDetailRemoteEntityMapperFactory : (Scope, ParametersHolder) -> ListingDetailRemoteEntityMapper {

    /**
     * Resolving the summary mapper here also builds its four dependencies, so one detail mapper
     * pulls in a whole new tree of objects.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ListingDetailRemoteEntityMapper =
        ListingDetailRemoteEntityMapper(
            scope.get<ListingSummaryRemoteEntityMapper>(),
            scope.get<ListingModuleConfigRemoteEntityMapper>(),
        )
}
