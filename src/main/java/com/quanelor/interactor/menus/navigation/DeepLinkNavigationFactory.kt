/*
 * Declares the conversion of a notification message into a DeepLinkNavigation, which always
 * returns a value rather than a Response.
 */
package com.quanelor.interactor.menus.navigation

import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.data.notification.NotificationMessage

interface DeepLinkNavigationFactory {

    fun create(notification: NotificationMessage): DeepLinkNavigation

}
