/*
 * Defines how the menus are fetched remotely, returned inside a Response.
 */
package com.quanelor.datasource.remote.menu

import com.quanelor.data.common.Response
import com.quanelor.data.menu.Menus

interface MenuRemoteDataSource {
    suspend fun getMenu(): Response<Menus>
}
