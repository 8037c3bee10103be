/*
 * Contract for storing feature permissions per source and querying them, either by type or by
 * permission object, with clear dropping everything stored.
 */
package com.quanelor.datasource.local.user

import com.quanelor.data.user.permission.UserFeaturePermission
import com.quanelor.data.user.permission.UserFeaturePermissionSource
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.data.user.permission.UserFeaturePermissions

interface UserFeaturePermissionLocalDataSource {
    /**
     * Records the permissions for one source, given either as a full set here or as a list of
     * types in the next overload.
     */
    fun update(
        source: UserFeaturePermissionSource,
        permissions: UserFeaturePermissions,
    )

    fun update(
        source: UserFeaturePermissionSource,
        types: List<UserFeaturePermissionType>,
    )

    /**
     * Answers whether a permission type is allowed; the next overload asks the same for a
     * permission object.
     */
    fun isAllowed(type: UserFeaturePermissionType): Boolean
    fun isAllowed(permission: UserFeaturePermission): Boolean
    fun clear()
}
