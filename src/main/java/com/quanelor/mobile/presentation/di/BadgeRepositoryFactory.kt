/*
 * Builds the badge repository for Koin from a remote and a local cache data source, both resolved
 * from the scope, and returns it as the repository interface.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.repository.badges.BadgeRepository
import com.quanelor.repository.badges.BadgeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgeRepositoryFactory : Function2<Scope, ParametersHolder, BadgeRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BadgeRepository {
        return BadgeRepositoryImpl(
            badgeRemoteDataSource = scope.get(),
            badgeLocalCacheDataSource = scope.get()
        )
    }
}
