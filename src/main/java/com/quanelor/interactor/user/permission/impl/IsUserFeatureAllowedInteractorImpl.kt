/*
 * Answers feature-permission checks by handing each overload straight to the local permission data
 * source. Results therefore reflect whatever that source holds at call time, and nothing is cached
 * or fetched remotely here.
 */
package com.quanelor.interactor.user.permission.impl

import com.quanelor.data.user.permission.UserFeaturePermission
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.datasource.local.user.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor

class IsUserFeatureAllowedInteractorImpl(
    private val userFeaturePermissionLocalDataSource: UserFeaturePermissionLocalDataSource
) : IsUserFeatureAllowedInteractor {

    override fun execute(userFeaturePermissionType: UserFeaturePermissionType): Boolean =
        userFeaturePermissionLocalDataSource.isAllowed(userFeaturePermissionType)

    override fun execute(userFeaturePermission: UserFeaturePermission): Boolean =
        userFeaturePermissionLocalDataSource.isAllowed(userFeaturePermission)
}
