/*
 * Contract that answers whether a given user feature permission type is allowed.
 */
package com.quanelor.interactor.user.featurepermission

import com.quanelor.data.user.UserFeaturePermissionType

interface IsUserFeatureAllowedInteractor {

    fun execute(userFeaturePermissionType: UserFeaturePermissionType): Boolean
}
