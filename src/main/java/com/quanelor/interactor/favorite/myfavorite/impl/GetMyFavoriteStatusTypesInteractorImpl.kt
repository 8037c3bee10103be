/*
 * Chooses which favorite status types the current user can set: the list from the contact-favorite
 * interactor under a branding consumer config, otherwise only FAVORITE.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoriteStatusTypesInteractor

class GetMyFavoriteStatusTypesInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getContactFavoriteStatusTypesInteractor: GetContactFavoriteStatusTypesInteractor
) : GetMyFavoriteStatusTypesInteractor {

    override fun execute(): List<FavoriteStatusType> {
        val config = getCurrentApplicationConfigInteractor.execute()
        // Only the BrandingConfig subtype takes the contact list; any other config, including
        // other consumer configs, yields a one-item list.
        return if (config is ApplicationConfig.ConsumerConfig.BrandingConfig) {
            getContactFavoriteStatusTypesInteractor.execute()
        } else {
            listOf(FavoriteStatusType.FAVORITE)
        }
    }
}
