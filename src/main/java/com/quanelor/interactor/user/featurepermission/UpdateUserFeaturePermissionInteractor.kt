/*
 * Contract that stores a list of user feature permissions, tagged with the source they came from.
 */
package com.quanelor.interactor.user.featurepermission

import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.data.user.permission.UserFeaturePermissionSource

interface UpdateUserFeaturePermissionInteractor {

    fun execute(source: UserFeaturePermissionSource, permissions: List<UserFeaturePermission>)
}
