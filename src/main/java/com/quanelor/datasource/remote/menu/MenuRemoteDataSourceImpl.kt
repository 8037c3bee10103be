/*
 * Fetches the menu remotely by delegating each call to GetMenuApiClient, returning its Response
 * unchanged.
 */
package com.quanelor.datasource.remote.menu

import com.quanelor.data.common.Response
import com.quanelor.data.menu.Menus

class MenuRemoteDataSourceImpl(
    private val getMenuApiClient: GetMenuApiClient
) : MenuRemoteDataSource {
    override suspend fun getMenu(): Response<Menus> = getMenuApiClient.getMenu()
}
