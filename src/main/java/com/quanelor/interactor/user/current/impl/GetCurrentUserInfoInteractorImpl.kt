/*
 * Returns the current user info from its local data source; the class is internal to its module.
 */
package com.quanelor.interactor.user.current.impl

import com.quanelor.data.UserInfo
import com.quanelor.datasource.local.user.userinfo.CurrentUserInfoLocalDataSource
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor

internal class GetCurrentUserInfoInteractorImpl(
    private val currentUserInfoLocalDataSource: CurrentUserInfoLocalDataSource
) : GetCurrentUserInfoInteractor {

    /**
     * A null from the data source passes through, so callers must handle the case of no user.
     */
    override fun execute(): UserInfo? = currentUserInfoLocalDataSource.get()
}
