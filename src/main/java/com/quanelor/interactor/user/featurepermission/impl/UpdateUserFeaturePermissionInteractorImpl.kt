/*
 * Stores user feature permissions together with their source, in the same data source type that
 * the permission check reads.
 */
package com.quanelor.interactor.user.featurepermission.impl

import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.data.user.permission.UserFeaturePermissionSource
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.user.featurepermission.UpdateUserFeaturePermissionInteractor

class UpdateUserFeaturePermissionInteractorImpl(
    private val userFeaturePermissionLocalDataSource: UserFeaturePermissionLocalDataSource
) : UpdateUserFeaturePermissionInteractor {

    /**
     * Source and list are forwarded together, unchanged; an empty list is forwarded too, and how
     * it merges with earlier permissions is up to the data source.
     */
    override fun execute(source: UserFeaturePermissionSource, permissions: List<UserFeaturePermission>) {
        userFeaturePermissionLocalDataSource.update(source, permissions)
    }
}
