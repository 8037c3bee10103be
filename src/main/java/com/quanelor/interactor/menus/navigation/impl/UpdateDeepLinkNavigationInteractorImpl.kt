/*
 * Records a deep-link navigation by passing it unchanged to the local deep-link data source's
 * update, and returns whatever that call returns.
 */
package com.quanelor.interactor.menus.navigation.impl

import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.datasource.local.menu.DeepLinkLocalDataSource
import com.quanelor.interactor.menus.navigation.UpdateDeepLinkNavigationInteractor

class UpdateDeepLinkNavigationInteractorImpl(
    private val deepLinkLocalDataSource: DeepLinkLocalDataSource
) : UpdateDeepLinkNavigationInteractor {
    override fun execute(deepLinkNavigation: DeepLinkNavigation) =
        deepLinkLocalDataSource.update(deepLinkNavigation)
}
