/*
 * Builds the interactor that updates user feature permissions, wiring it to a user feature
 * permission local data source resolved from the Koin scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.user.featurepermission.UpdateUserFeaturePermissionInteractor
import com.quanelor.interactor.user.featurepermission.impl.UpdateUserFeaturePermissionInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateUserFeaturePermissionInteractorFactory : Function2<Scope, ParametersHolder, UpdateUserFeaturePermissionInteractor> {
    /**
     * Params are unused, so a caller cannot supply its own data source; it always comes from the
     * scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateUserFeaturePermissionInteractor =
        UpdateUserFeaturePermissionInteractorImpl(
            scope.get<UserFeaturePermissionLocalDataSource>(),
        )
}
