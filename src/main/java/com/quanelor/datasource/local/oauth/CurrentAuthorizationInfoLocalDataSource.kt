/*
 * Declares a local holder of the current AuthorizationInfo: nullable read, replace, clear.
 */
package com.quanelor.datasource.local.oauth

import com.quanelor.data.AuthorizationInfo

interface CurrentAuthorizationInfoLocalDataSource {
    fun get(): AuthorizationInfo?

    fun update(authorizationInfo: AuthorizationInfo)

    fun clear()
}
