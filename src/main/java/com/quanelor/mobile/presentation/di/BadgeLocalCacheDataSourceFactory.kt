/*
 * Supplies the local badge cache data source to Koin, exposed through its interface but backed by
 * the implementation built over a database resolved from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.badges.BadgeLocalCacheDataSource
import com.quanelor.datasource.local.badges.BadgeLocalCacheDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgeLocalCacheDataSourceFactory : Function2<Scope, ParametersHolder, BadgeLocalCacheDataSource> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): BadgeLocalCacheDataSource {
        return BadgeLocalCacheDataSourceImpl(database = scope.get())
    }
}
