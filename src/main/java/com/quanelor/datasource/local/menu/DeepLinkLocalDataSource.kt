/*
 * Contract for storing a single deep-link navigation value that can be read, replaced or cleared.
 */
package com.quanelor.datasource.local.menu

import com.quanelor.data.menu.DeepLinkNavigation

interface DeepLinkLocalDataSource {
    fun get(): DeepLinkNavigation
    fun update(deepLinkNavigation: DeepLinkNavigation)
    fun clear()
}
