/*
 * Declares a local holder of the current UserInfo: nullable read, replace, clean.
 */
package com.quanelor.datasource.local.user.userinfo

import com.quanelor.data.UserInfo

interface CurrentUserInfoLocalDataSource {
    fun get(): UserInfo?

    fun update(userInfo: UserInfo)

    fun clean()
}
