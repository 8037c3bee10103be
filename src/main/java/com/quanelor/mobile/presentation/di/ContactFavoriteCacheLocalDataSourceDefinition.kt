/*
 * Koin definition that binds the ContactFavoriteCacheLocalDataSource interface to its Impl, backed
 * by the AppDatabase resolved from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.db.AppDatabase
import com.quanelor.datasource.local.favorite.ContactFavoriteCacheLocalDataSource
import com.quanelor.datasource.local.favorite.ContactFavoriteCacheLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactFavoriteCacheLocalDataSourceDefinition : (Scope, ParametersHolder) -> ContactFavoriteCacheLocalDataSource {
    /**
     * The declared return type is the interface, so injectors depend only on
     * ContactFavoriteCacheLocalDataSource; parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ContactFavoriteCacheLocalDataSource = ContactFavoriteCacheLocalDataSourceImpl(
        database = scope.get<AppDatabase>(),
    )
}
