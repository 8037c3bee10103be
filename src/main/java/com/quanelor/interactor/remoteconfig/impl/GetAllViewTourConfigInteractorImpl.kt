/*
 * Fetches every view-tour configuration from the remote source and keeps only those the user's
 * local feature permissions allow. Each config is judged by its AND list when that list is
 * non-empty, otherwise by its OR list; a config with both lists empty is kept.
 */
package com.quanelor.interactor.remoteconfig.impl

import com.quanelor.data.ViewTourConfig
import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.datasource.remote.remoteconfig.ViewTourConfigRemoteDataSource
import com.quanelor.interactor.remoteconfig.GetAllViewTourConfigInteractor

class GetAllViewTourConfigInteractorImpl(
    private val viewTourConfigRemoteDataSource: ViewTourConfigRemoteDataSource,
    private val userFeaturePermissionLocalDataSource: UserFeaturePermissionLocalDataSource
) : GetAllViewTourConfigInteractor {

    override suspend fun execute(): List<ViewTourConfig> {
        return viewTourConfigRemoteDataSource.getAll().filterByUserFeaturePermission()
    }

    private fun List<ViewTourConfig>.filterByUserFeaturePermission(): List<ViewTourConfig> =
        this.filter { it.isPermissionAllowed() }

    private fun ViewTourConfig.isPermissionAllowed(): Boolean {
        // A non-empty AND list wins and the OR list is ignored, e.g. AND=[A], OR=[B] with only B
        // allowed is rejected.
        return if (this.permissionsAnd.isNotEmpty()) {
            isPermissionAndAllowed()
        } else {
            isPermissionOrAllowed()
        }
    }

    private fun ViewTourConfig.isPermissionAndAllowed(): Boolean {
        this.permissionsAnd.forEach { permission ->
            if (!userFeaturePermissionLocalDataSource.isAllowed(permission)) return false
        }

        return true
    }

    private fun ViewTourConfig.isPermissionOrAllowed(): Boolean {
        if (this.permissionsOr.isEmpty()) return true

        // Stops at the first allowed permission; fails only if none is allowed.
        this.permissionsOr.forEach { permission ->
            if (userFeaturePermissionLocalDataSource.isAllowed(permission)) {
                return true
            }
        }
        return false
    }
}
