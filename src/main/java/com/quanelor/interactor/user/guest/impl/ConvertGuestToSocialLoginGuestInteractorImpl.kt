/*
 * Turns the current user into a social-login guest, then reloads menus and exports locally stored
 * favorites, returning the export's result as the outcome.
 */
package com.quanelor.interactor.user.guest.impl

import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.interactor.favorite.myfavorite.ExportMyLocalFavoritesInteractor
import com.quanelor.interactor.menus.GetMenusInitializeInteractor
import com.quanelor.interactor.user.UpdateCurrentUserInteractor
import com.quanelor.interactor.user.guest.ConvertGuestToSocialLoginGuestInteractor

class ConvertGuestToSocialLoginGuestInteractorImpl(
    private val updateCurrentUserInteractor: UpdateCurrentUserInteractor,
    private val getMenusInitializeInteractor: GetMenusInitializeInteractor,
    private val exportMyLocalFavoritesInteractor: ExportMyLocalFavoritesInteractor,
) : ConvertGuestToSocialLoginGuestInteractor {

    override suspend fun execute(
        socialAuthToken: String,
        prospectsAuthToken: String,
        profileId: String
    ): Response<Unit> {
        // Runs first, so the menu and export calls after it see the social-login user.
        updateCurrentUserInteractor.execute(
            User.Consumer.SocialLoginGuest(socialAuthToken, prospectsAuthToken, profileId)
        )
        // Its result is ignored; only the favorites export decides success or failure, and the
        // user stays updated even if the export fails.
        getMenusInitializeInteractor.execute()
        return exportMyLocalFavoritesInteractor.execute()
    }
}
