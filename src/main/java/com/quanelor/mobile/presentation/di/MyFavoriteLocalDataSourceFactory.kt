/*
 * Builds the local favorites data source for Koin on top of the AppDatabase resolved from the
 * calling scope. Callers see it only through the MyFavoriteLocalDataSource interface.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.db.AppDatabase
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSourceImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyFavoriteLocalDataSourceFactory: Function2<Scope, ParametersHolder, MyFavoriteLocalDataSource> {
    /**
     * An AppDatabase definition must be reachable from this scope, or scope.get throws and nothing
     * is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MyFavoriteLocalDataSource =
        MyFavoriteLocalDataSourceImpl(
            scope.get<AppDatabase>()
        )
}
