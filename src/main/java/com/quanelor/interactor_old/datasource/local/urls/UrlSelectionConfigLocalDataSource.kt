/*
 * Local store of one boolean flag for forcing the app-config URL.
 */
package com.quanelor.interactor_old.datasource.local.urls

interface UrlSelectionConfigLocalDataSource {

    fun getIsForceAppConfigUrl(): Boolean

    fun update(forceAppConfigUrl: Boolean)

    fun clear()
}
