/*
 * Wires the remote badge data source for Koin by taking the badge-count API client from the scope
 * and handing it to the implementation.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.badges.BadgeRemoteDataSource
import com.quanelor.datasource.remote.badges.BadgeRemoteDataSourceImpl
import com.quanelor.datasource.remote.badges.GetBadgeCountApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgeRemoteDataSourceFactory : Function2<Scope, ParametersHolder, BadgeRemoteDataSource> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BadgeRemoteDataSource {
        // The declared type is what lets the reified scope.get pick the API client definition,
        // since a separate untyped local would give it nothing to infer.
        val getBadgeCountApiClient: GetBadgeCountApiClient = scope.get()
        return BadgeRemoteDataSourceImpl(getBadgeCountApiClient = getBadgeCountApiClient)
    }
}
