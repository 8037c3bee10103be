/*
 * Suspending contract that takes user info to set as current.
 */
package com.quanelor.interactor.user.current

import com.quanelor.data.UserInfo

interface SetCurrentUserInfoInteractor {
    suspend fun execute(userInfo: UserInfo)
}
