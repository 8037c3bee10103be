/*
 * Passes a menu preview request with its three colors straight to the remote data source and
 * returns that source's Response unchanged.
 */
package com.quanelor.interactor.menus.impl

import com.quanelor.data.common.Color
import com.quanelor.data.common.Response
import com.quanelor.data.menu.Menus
import com.quanelor.datasource.remote.menu.BrandedClientMenuPreviewRemoteDataSource
import com.quanelor.interactor.menus.GetBrandedClientMenuPreviewInteractor

internal class GetBrandedClientMenuPreviewInteractorImpl(
    private val dataSource: BrandedClientMenuPreviewRemoteDataSource
) : GetBrandedClientMenuPreviewInteractor {

    /**
     * The colors are passed in the same positions they arrive in: primary, then accent, then
     * variant.
     */
    override suspend fun execute(primaryColor: Color, accentColor: Color, variantColor: Color): Response<Menus> =
        dataSource.getPreviewMenu(primaryColor, accentColor, variantColor)
}
