/*
 * Builds the ListingsRemoteDataSourceImpl from the ListingSummariesApiClient in scope. The listing
 * summary and Instaview interactor definitions both take this data source type.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.listing.ListingSummariesApiClient
import com.quanelor.datasource.remote.listing.ListingsRemoteDataSource
import com.quanelor.datasource.remote.listing.ListingsRemoteDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListingsRemoteDataSourceDefinition : (Scope, ParametersHolder) -> ListingsRemoteDataSource {

    /**
     * Each call wraps whatever client instance the scope returns.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ListingsRemoteDataSource = ListingsRemoteDataSourceImpl(
        scope.get<ListingSummariesApiClient>(),
    )
}
