/*
 * Cleans the current user info through its local data source. The class is internal, so only its
 * own module can use it.
 */
package com.quanelor.interactor.user.current.impl

import com.quanelor.datasource.local.user.userinfo.CurrentUserInfoLocalDataSource
import com.quanelor.interactor.user.current.CleanCurrentUserInfoInteractor

internal class CleanCurrentUserInfoInteractorImpl(
    private val currentUserInfoLocalDataSource: CurrentUserInfoLocalDataSource
) : CleanCurrentUserInfoInteractor {

    /**
     * A single delegating call, with no checks added here.
     */
    override fun execute() {
        currentUserInfoLocalDataSource.clean()
    }
}
