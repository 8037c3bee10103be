/*
 * Creates the local data source for user feature permissions by combining the Android Context
 * resolved from the Koin scope with a permission mapper.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.localdatasource.entity.mapper.UserFeaturePermissionMapper
import com.quanelor.localdatasource.user.featurepermission.UserFeaturePermissionLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserFeaturePermissionLocalDataSourceFactory : Function2<Scope, ParametersHolder, UserFeaturePermissionLocalDataSource> {
    /**
     * A new mapper is constructed on every call rather than resolved from the scope, and params
     * are not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserFeaturePermissionLocalDataSource =
        UserFeaturePermissionLocalDataSourceImpl(
            scope.get<Context>(),
            UserFeaturePermissionMapper(),
        )
}
