/*
 * Builds the ordered list of favorite status types offered for a contact, inserting the
 * possibility type only when the user has that feature enabled.
 */
package com.quanelor.interactor.favorite.contactfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteStatusTypesInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor

class GetContactFavoriteStatusTypesInteractorImpl(
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor
) : GetContactFavoriteStatusTypesInteractor {

    override fun execute(): List<FavoriteStatusType> {
        // The list starts mutable so the optional type can be inserted in the middle and the
        // suggested type appended.
        val result = mutableListOf(
            FavoriteStatusType.FAVORITE,
            FavoriteStatusType.REJECTED
        )

        if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE)) {
            // Index 1 puts POSSIBILITY between FAVORITE and REJECTED: allowed gives FAVORITE,
            // POSSIBILITY, REJECTED, SUGGESTED; otherwise FAVORITE, REJECTED, SUGGESTED.
            result.add(1, FavoriteStatusType.POSSIBILITY)
        }

        // Appending after the optional insert keeps SUGGESTED last in both cases.
        result.add(FavoriteStatusType.SUGGESTED)

        return result
    }
}
