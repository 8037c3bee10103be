/*
 * Picks where favorites are stored based on the current user. Agents, social-login guests and
 * branded consumers map to REMOTE. Guest and EmptyInfo users map to REMOTE only when external auth
 * is supported, and every other user gets LOCAL.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteStorageType
import com.quanelor.data.user.User
import com.quanelor.interactor.application.config.IsExternalAuthSupportedInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

class GetFavoriteStorageTypeInteractorImpl(
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val isExternalAuthSupportedInteractor: IsExternalAuthSupportedInteractor
) : GetFavoriteStorageTypeInteractor {

    override fun execute() =
        when (val user = getCurrentUserInteractor.execute()) {
            is User.Agent -> FavoriteStorageType.REMOTE
            is User.Consumer.SocialLoginGuest -> FavoriteStorageType.REMOTE
            is User.Consumer.Branded -> FavoriteStorageType.REMOTE
            else -> if (user.isUnauthenticatedSocialLoginGuest()) FavoriteStorageType.REMOTE else FavoriteStorageType.LOCAL
        }

    private fun User.isUnauthenticatedSocialLoginGuest(): Boolean {
        // Only Guest and EmptyInfo users reach the config check; for example, a Guest with
        // external auth supported yields REMOTE, and without it LOCAL.
        if (this !is User.Consumer.Guest && this !is User.EmptyInfo) return false
        return isExternalAuthSupportedInteractor.execute()
    }
}
