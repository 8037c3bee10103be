/*
 * Declares a no-argument, no-result action for discarding the current deep link navigation.
 */
package com.quanelor.interactor.menus.navigation

interface ClearDeepLinkNavigationInteractor {

    fun execute()

}
