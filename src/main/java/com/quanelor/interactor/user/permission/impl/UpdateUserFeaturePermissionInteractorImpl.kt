/*
 * Applies feature-permission updates by forwarding the source, plus either the permissions object
 * or the list of types, to the matching update overload of the local data source. This class adds
 * no filtering, merging or validation of its own.
 */
package com.quanelor.interactor.user.permission.impl

import com.quanelor.data.user.permission.UserFeaturePermissionSource
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.data.user.permission.UserFeaturePermissions
import com.quanelor.datasource.local.user.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.user.permission.UpdateUserFeaturePermissionInteractor

class UpdateUserFeaturePermissionInteractorImpl(
    private val userFeaturePermissionLocalDataSource: UserFeaturePermissionLocalDataSource
) : UpdateUserFeaturePermissionInteractor {

    override fun execute(source: UserFeaturePermissionSource, permissions: UserFeaturePermissions) {
        userFeaturePermissionLocalDataSource.update(source, permissions)
    }

    /**
     * The source is passed through unchanged with either form, so the two overloads differ only in
     * which data source overload they reach.
     */
    override fun execute(
        source: UserFeaturePermissionSource,
        types: List<UserFeaturePermissionType>
    ) {
        userFeaturePermissionLocalDataSource.update(source, types)
    }
}
