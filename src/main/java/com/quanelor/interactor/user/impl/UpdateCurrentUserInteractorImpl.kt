/*
 * Passes the given user to the update call of the local data source, which is the same source the
 * current-user getter reads from.
 */
package com.quanelor.interactor.user.impl

import com.quanelor.data.user.User
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.interactor.user.UpdateCurrentUserInteractor

internal class UpdateCurrentUserInteractorImpl(private val currentUserLocalDataSource: CurrentUserLocalDataSource) :
    UpdateCurrentUserInteractor {
    override fun execute(user: User) {
        currentUserLocalDataSource.update(user)
    }
}
