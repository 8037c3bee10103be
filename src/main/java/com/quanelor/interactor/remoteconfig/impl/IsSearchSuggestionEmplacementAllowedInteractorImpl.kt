/*
 * Emplacement search suggestions are allowed only when two sources agree. These are the remote
 * config boolean and the user's IS_AUTO_COMPLETE_AVAILABLE feature permission.
 */
package com.quanelor.interactor.remoteconfig.impl

import com.quanelor.data.remoteconfig.RemoteConfigKey
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.interactor.remoteconfig.IsSearchSuggestionEmplacementAllowedInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor

class IsSearchSuggestionEmplacementAllowedInteractorImpl(
    private val remoteDataSource: RemoteConfigDataSource,
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor
) : IsSearchSuggestionEmplacementAllowedInteractor {

    /**
     * The && short-circuits, so the permission interactor is not called when the remote value is
     * false; both must be true for a true result.
     */
    override fun execute(): Boolean =
        remoteDataSource.getBoolean(RemoteConfigKey.ALLOW_AUTOCOMPLETE_EMPLACEMENT) &&
                isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_AUTO_COMPLETE_AVAILABLE)
}
