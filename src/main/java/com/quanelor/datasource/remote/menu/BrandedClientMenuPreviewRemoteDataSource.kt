/*
 * Declares how a preview menu themed by primary, accent and variant colors is fetched, with the
 * result wrapped in Response.
 */
package com.quanelor.datasource.remote.menu

import com.quanelor.data.common.Color
import com.quanelor.data.common.Response
import com.quanelor.data.menu.Menus

interface BrandedClientMenuPreviewRemoteDataSource {
    suspend fun getPreviewMenu(
        primaryColor: Color,
        accentColor: Color,
        variantColor: Color
    ): Response<Menus>
}
