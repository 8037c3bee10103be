/*
 * Assembles the API client that requests a matrix edit link, combining an ApiClientPoster with the
 * mapper for the edit link entities it receives.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.listing.listingedit.getmatrixeditlink.GetMatrixEditLinkApiClient
import com.quanelor.datasource.remote.listing.listingedit.mapper.ListingEditLinkRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMatrixEditLinkApiClientFactory : (Scope, ParametersHolder) -> GetMatrixEditLinkApiClient {

    /**
     * Both dependencies are passed by position, so their order here must follow the constructor of
     * GetMatrixEditLinkApiClient.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetMatrixEditLinkApiClient =
        GetMatrixEditLinkApiClient(
            scope.get<ApiClientPoster>(),
            scope.get<ListingEditLinkRemoteEntityMapper>(),
        )
}
