/*
 * Declares the write that replaces the current deep link navigation with the one given.
 */
package com.quanelor.interactor.menus.navigation

import com.quanelor.data.menu.DeepLinkNavigation

interface UpdateDeepLinkNavigationInteractor {

    fun execute(deepLinkNavigation: DeepLinkNavigation)

}
