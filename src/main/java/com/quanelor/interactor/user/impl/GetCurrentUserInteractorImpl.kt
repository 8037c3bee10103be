/*
 * Reads the current user from the local data source and returns it as it is, with no caching or
 * change in this layer.
 */
package com.quanelor.interactor.user.impl

import com.quanelor.data.user.User
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.interactor.user.GetCurrentUserInteractor

internal class GetCurrentUserInteractorImpl(private val currentUserLocalDataSource: CurrentUserLocalDataSource) :
    GetCurrentUserInteractor {
    override fun execute(): User = currentUserLocalDataSource.get()
}
