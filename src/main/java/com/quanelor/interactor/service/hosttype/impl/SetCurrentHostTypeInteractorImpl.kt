/*
 * Switches the app to a new HostType after discarding state tied to the old one. Overridden URLs,
 * the current board and the current user are cleared first, and only then is the new host type
 * stored.
 */
package com.quanelor.interactor.service.hosttype.impl

import com.quanelor.data.common.HostType
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.service.hosttype.CurrentHostTypeLocalDataSource
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.interactor.service.hosttype.SetCurrentHostTypeInteractor
import com.quanelor.interactor.service.url.ClearOverridenUrlsInteractor

class SetCurrentHostTypeInteractorImpl(
    private val currentHostTypeLocalDataSource: CurrentHostTypeLocalDataSource,
    private val clearOverridenUrlsInteractor: ClearOverridenUrlsInteractor,
    private val currentBoardLocalDataSource: CurrentBoardLocalDataSource,
    private val currentUserLocalDataSource: CurrentUserLocalDataSource
) : SetCurrentHostTypeInteractor {

    override fun execute(hostType: HostType) {
        // Clearing runs before the update, so the new host type is not saved while a board, user
        // or override URL from the previous host is still held.
        clearOverridenUrlsInteractor.execute()
        currentBoardLocalDataSource.clear()
        currentUserLocalDataSource.clear()
        currentHostTypeLocalDataSource.update(hostType)
    }

}
