/*
 * Builds the interactor that checks whether a user feature is allowed, pulling its user feature
 * permission data source out of the Koin scope passed in.
 */
package com.alsavia.di

import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.quanelor.interactor.user.featurepermission.impl.IsUserFeatureAllowedInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IsUserFeatureAllowedInteractorFactory : Function2<Scope, ParametersHolder, IsUserFeatureAllowedInteractor> {
    /**
     * Params are not read; scope.get fails if no UserFeaturePermissionLocalDataSource definition
     * is reachable from this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IsUserFeatureAllowedInteractor =
        IsUserFeatureAllowedInteractorImpl(
            scope.get<UserFeaturePermissionLocalDataSource>(),
        )
}
