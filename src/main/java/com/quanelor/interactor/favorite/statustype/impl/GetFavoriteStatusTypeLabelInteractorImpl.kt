/*
 * Maps each favorite status type to its display label by looking up the matching string resource
 * through the injected string-resource interactor. The when is an expression with no else branch,
 * so it must name every enum constant, and adding a constant forces a new branch here.
 */
package com.quanelor.interactor.favorite.statustype.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.favorite.statustype.GetFavoriteStatusTypeLabelInteractor

class GetFavoriteStatusTypeLabelInteractorImpl(
    private val getStringResourceInteractor: GetStringResourceInteractor
) : GetFavoriteStatusTypeLabelInteractor {

    override fun execute(type: FavoriteStatusType): String =
        when (type) {
            FavoriteStatusType.FAVORITE -> getStringResourceInteractor.execute(StringId.FAVORITE_STATUS_TYPE_FAVORITE)
            FavoriteStatusType.POSSIBILITY -> getStringResourceInteractor.execute(StringId.FAVORITE_STATUS_TYPE_POSSIBILITY)
            FavoriteStatusType.SUGGESTED -> getStringResourceInteractor.execute(StringId.FAVORITE_STATUS_TYPE_SUGGESTED)
            FavoriteStatusType.REJECTED -> getStringResourceInteractor.execute(StringId.FAVORITE_STATUS_TYPE_REJECTED)
            // UNDEFINED has no string resource and yields an empty label.
            FavoriteStatusType.UNDEFINED -> ""
        }
}
