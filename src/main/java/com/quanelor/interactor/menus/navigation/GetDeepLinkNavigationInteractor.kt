/*
 * Declares a no-argument read that returns the current DeepLinkNavigation.
 */
package com.quanelor.interactor.menus.navigation

import com.quanelor.data.menu.DeepLinkNavigation

interface GetDeepLinkNavigationInteractor {

    fun execute(): DeepLinkNavigation

}
