/*
 * Returns whatever DeepLinkLocalDataSource.get() gives, unchanged, with no fallback or caching of
 * its own. ClearDeepLinkNavigationInteractorImpl clears through the same kind of data source.
 */
package com.quanelor.interactor.menus.navigation.impl

import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.datasource.local.menu.DeepLinkLocalDataSource
import com.quanelor.interactor.menus.navigation.GetDeepLinkNavigationInteractor

class GetDeepLinkNavigationInteractorImpl(
    private val deepLinkLocalDataSource: DeepLinkLocalDataSource
) : GetDeepLinkNavigationInteractor {

    override fun execute(): DeepLinkNavigation {
        return deepLinkLocalDataSource.get()
    }

}
