/*
 * Declares an update of stored feature permissions for a given source. It takes either a full
 * permissions object or a list of permission types.
 */
package com.quanelor.interactor.user.permission

import com.quanelor.data.user.permission.UserFeaturePermissionSource
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.data.user.permission.UserFeaturePermissions

interface UpdateUserFeaturePermissionInteractor {

    fun execute(source: UserFeaturePermissionSource, permissions: UserFeaturePermissions)

    fun execute(source: UserFeaturePermissionSource, types: List<UserFeaturePermissionType>)
}
