package com.quanelor.datasource.local.urlselectionconfig

/**
 * Holds a single boolean flag. getIsForceAppConfigUrl must still return a Boolean after clear, so
 * implementations need a default.
 */
interface UrlSelectionConfigLocalDataSource {

    /**
     * Returns whether the app should take the config url automatically or directly from endpoint.
     */
    fun getIsForceAppConfigUrl(): Boolean

    /**
     * Updates the value stored with the value passed as argument.
     *
     * @param forceAppConfigUrl whether the url for config should be fetch from endpoint.
     */
    fun update(forceAppConfigUrl: Boolean)

    /**
     * Clears current configured value.
     */
    fun clear()
}
