/*
 * Clears deep link navigation by delegating straight to DeepLinkLocalDataSource.clear(), with
 * nothing to return and no checks of its own.
 */
package com.quanelor.interactor.menus.navigation.impl

import com.quanelor.datasource.local.menu.DeepLinkLocalDataSource
import com.quanelor.interactor.menus.navigation.ClearDeepLinkNavigationInteractor

class ClearDeepLinkNavigationInteractorImpl(
    private val deepLinkLocalDataSource: DeepLinkLocalDataSource
) : ClearDeepLinkNavigationInteractor {

    override fun execute() {
        deepLinkLocalDataSource.clear()
    }

}
