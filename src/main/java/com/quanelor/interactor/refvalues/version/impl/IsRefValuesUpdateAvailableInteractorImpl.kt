/*
 * Decides whether reference values need refreshing by comparing the locally stored version against
 * the current board's service version.
 */
package com.quanelor.interactor.refvalues.version.impl

import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSource
import com.quanelor.interactor.refvalues.version.IsRefValuesUpdateAvailableInteractor

class IsRefValuesUpdateAvailableInteractorImpl(
    private val currentRefValuesVersionLocalDataSource: CurrentRefValuesVersionLocalDataSource,
    private val currentBoardLocalDataSource: CurrentBoardLocalDataSource
) : IsRefValuesUpdateAvailableInteractor {

    override fun execute(): Boolean {
        // Both values are read fresh on each call; nothing is cached between calls.
        val board = currentBoardLocalDataSource.get()
        val currentVersion = currentRefValuesVersionLocalDataSource.get()

        // The comparison is strict, so equal versions mean no update: stored 4 with board 5 gives
        // true, and stored 5 with board 5 gives false.
        return currentVersion < board.serviceVersion
    }
}
