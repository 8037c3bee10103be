/*
 * Declares a suspending request for a menu preview built from three colors, returning a Response
 * of Menus.
 */
package com.quanelor.interactor.menus

import com.quanelor.data.common.Color
import com.quanelor.data.common.Response
import com.quanelor.data.menu.Menus

interface GetBrandedClientMenuPreviewInteractor {

    suspend fun execute(
        primaryColor: Color,
        accentColor: Color,
        variantColor: Color
    ): Response<Menus>
}
