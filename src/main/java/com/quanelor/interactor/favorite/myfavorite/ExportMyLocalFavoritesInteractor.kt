/*
 * Declares a suspending export of local favorites whose outcome is a payload-free Response.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.common.Response

interface ExportMyLocalFavoritesInteractor {

    suspend fun execute(): Response<Unit>
}
