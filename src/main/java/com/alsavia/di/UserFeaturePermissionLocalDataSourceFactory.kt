package com.alsavia.di

import android.content.Context
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.localdatasource.entity.mapper.UserFeaturePermissionMapper
import com.quanelor.localdatasource.user.featurepermission.UserFeaturePermissionLocalDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserFeaturePermissionLocalDataSourceFactory : Function2<Scope, DefinitionParameters, UserFeaturePermissionLocalDataSource> {
    /**
     * Resolves Context from the Koin scope, so a Context definition must exist there or creation
     * fails; the mapper is built directly, not injected.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UserFeaturePermissionLocalDataSource =
        UserFeaturePermissionLocalDataSourceImpl(
            scope.get<Context>(),
            UserFeaturePermissionMapper(),
        )
}
