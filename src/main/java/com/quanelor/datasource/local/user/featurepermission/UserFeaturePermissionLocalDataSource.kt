/*
 * Declares local feature permission checks, by type or by permission, over permission lists that
 * are written per UserFeaturePermissionSource, plus clean to empty them.
 */
package com.quanelor.datasource.local.user.featurepermission

import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.data.user.permission.UserFeaturePermissionSource
import com.quanelor.data.user.UserFeaturePermissionType

interface UserFeaturePermissionLocalDataSource {
    fun isAllowed(userFeaturePermissionType: UserFeaturePermissionType): Boolean

    fun isAllowed(userFeaturePermission: UserFeaturePermission): Boolean

    /**
     * Each call gives one source and its list, so the lists of different sources are written by
     * separate calls.
     */
    fun update(
        userFeaturePermissionSource: UserFeaturePermissionSource,
        userFeaturePermissions: List<UserFeaturePermission>,
    )

    fun clean()
}
