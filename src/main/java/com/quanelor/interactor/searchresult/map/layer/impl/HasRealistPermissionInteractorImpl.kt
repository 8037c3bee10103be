/*
 * Reports whether the current user holds the REALIST feature permission.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.searchresult.map.layer.HasRealistPermissionInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor

class HasRealistPermissionInteractorImpl(
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
) : HasRealistPermissionInteractor {

    /**
     * Checks only REALIST; unlike the Realist layer options, the off-market permission and the
     * base URL play no part.
     */
    override fun execute(): Boolean = isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.REALIST)
}
