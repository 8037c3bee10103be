/*
 * Declares a query that says whether a feature permission is allowed. It accepts either a
 * permission type or a whole permission.
 */
package com.quanelor.interactor.user.permission

import com.quanelor.data.user.permission.UserFeaturePermission
import com.quanelor.data.user.permission.UserFeaturePermissionType

interface IsUserFeatureAllowedInteractor {

    fun execute(userFeaturePermissionType: UserFeaturePermissionType): Boolean

    fun execute(userFeaturePermission: UserFeaturePermission): Boolean
}
