/*
 * Grants access only when the user holds both the REALIST and OFF_MARKET_SEARCH feature
 * permissions, asking the feature-allowed interactor for each.
 */
package com.quanelor.interactor.realist.impl

import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.realist.RealistPermissionInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor

class RealistPermissionInteractorImpl(
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor
) : RealistPermissionInteractor {

    override fun execute(): Boolean {
        // The && short-circuits, so OFF_MARKET_SEARCH is never queried once REALIST is denied.
        return isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.REALIST) &&
                isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.OFF_MARKET_SEARCH)
    }
}
