/*
 * Declares the contract for turning a favorite status type into display text.
 */
package com.quanelor.interactor.favorite.statustype

import com.quanelor.data.listing.favorite.FavoriteStatusType

interface GetFavoriteStatusTypeLabelInteractor {
    fun execute(type: FavoriteStatusType): String
}
