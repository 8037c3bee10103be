/*
 * Answers feature permission checks by asking the local user feature permission data source.
 */
package com.quanelor.interactor.user.featurepermission.impl

import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor

class IsUserFeatureAllowedInteractorImpl(
    private val userFeaturePermissionLocalDataSource: UserFeaturePermissionLocalDataSource
) : IsUserFeatureAllowedInteractor {

    /**
     * The allow or deny decision, including for types never stored, is left entirely to the data
     * source.
     */
    override fun execute(userFeaturePermissionType: UserFeaturePermissionType): Boolean =
        userFeaturePermissionLocalDataSource.isAllowed(userFeaturePermissionType)
}
