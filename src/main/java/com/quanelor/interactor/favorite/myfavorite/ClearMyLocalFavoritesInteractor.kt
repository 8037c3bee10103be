/*
 * Declares a parameterless, non-suspending operation with no result, for clearing the user's local
 * favorites.
 */
package com.quanelor.interactor.favorite.myfavorite

interface ClearMyLocalFavoritesInteractor {

    fun execute()
}
