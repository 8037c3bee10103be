/*
 * Builds the ListingSummariesApiClient from three scope lookups: the criteria value mapper, the
 * listing summaries mapper and the API poster. CriteriaValueMapperDefinition supplies the first
 * type, and ListingsRemoteDataSourceDefinition takes this client.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.listing.ListingSummariesApiClient
import com.quanelor.datasource.remote.listing.mapper.CriteriaValueMapper
import com.quanelor.datasource.remote.listing.mapper.ListingSummariesMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListingSummariesApiClientDefinition : (Scope, ParametersHolder) -> ListingSummariesApiClient {

    /**
     * Lookups run in argument order, so a failure in any one stops construction before the later
     * ones run.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ListingSummariesApiClient = ListingSummariesApiClient(
        scope.get<CriteriaValueMapper>(),
        scope.get<ListingSummariesMapper>(),
        scope.get<ApiClientPoster>(),
    )
}
