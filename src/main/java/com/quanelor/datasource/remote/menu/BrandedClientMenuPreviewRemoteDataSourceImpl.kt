/*
 * Sends the three colors to the service, which returns a raw string, then decodes that string as
 * JSON into GetMenuResponse. The mapper turns the body's menus into domain Menus, which are
 * returned as Response.Success.
 */
package com.quanelor.datasource.remote.menu

import com.quanelor.data.common.Color
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidMenuException
import com.quanelor.data.menu.Menus
import com.quanelor.datasource.remote.menu.mapper.MenusEntityMapper
import com.quanelor.datasource.remote.menu.response.GetMenuResponse
import kotlinx.serialization.json.Json

class BrandedClientMenuPreviewRemoteDataSourceImpl(
    private val menuService: BrandedClientMenuPreviewService,
    private val mapper: MenusEntityMapper
) : BrandedClientMenuPreviewRemoteDataSource {

    override suspend fun getPreviewMenu(
        primaryColor: Color,
        accentColor: Color,
        variantColor: Color
    ): Response<Menus> {
        val menuResponse = menuService
            .getPreviewMenu(
                primaryColor = primaryColor,
                accentColor = accentColor,
                variantColor = variantColor
            )
        // An empty string is rejected before decoding and raises the same exception that a parse
        // failure raises.
        if (menuResponse.isEmpty()) throw InvalidMenuException()
        try {
            val response: GetMenuResponse = Json.decodeFromString(menuResponse)
            return Response.Success(mapper.toMenus(response.body.menus))
        } catch (e: Throwable) {
            throw InvalidMenuException()
        }
    }
}
