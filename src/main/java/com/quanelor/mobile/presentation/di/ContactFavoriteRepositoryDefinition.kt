/*
 * Koin definition that builds the contact-favorite repository by combining the local cache, the
 * remote source and a TimeProvider resolved from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.core.util.TimeProvider
import com.quanelor.datasource.local.favorite.ContactFavoriteCacheLocalDataSource
import com.quanelor.datasource.remote.favorite.ContactFavoriteRemoteDataSource
import com.quanelor.repository.favorite.ContactFavoriteRepository
import com.quanelor.repository.favorite.ContactFavoriteRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactFavoriteRepositoryDefinition : (Scope, ParametersHolder) -> ContactFavoriteRepository {

    /**
     * The cache and remote sources are requested by interface type, so the definitions that bind
     * those interfaces must be registered for this one to resolve; parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ContactFavoriteRepository = ContactFavoriteRepositoryImpl(
        cacheLocalDataSource = scope.get<ContactFavoriteCacheLocalDataSource>(),
        remoteDataSource = scope.get<ContactFavoriteRemoteDataSource>(),
        timeProvider = scope.get<TimeProvider>(),
    )
}
