/*
 * Builds a GetListingSummaryInteractorImpl for Koin around the ListingsRemoteDataSource in scope.
 * The Instaview listings interactor takes the same data source type.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.listing.ListingsRemoteDataSource
import com.quanelor.interactor.listing.GetListingSummaryInteractor
import com.quanelor.interactor.listing.impl.GetListingSummaryInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetListingSummaryInteractorDefinition : (Scope, ParametersHolder) -> GetListingSummaryInteractor {

    /**
     * Only the remote data source is looked up here, and no location dependency is involved.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetListingSummaryInteractor = GetListingSummaryInteractorImpl(
        scope.get<ListingsRemoteDataSource>(),
    )
}
