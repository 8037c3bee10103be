/*
 * Migrates a stored board id: when the legacy id is not blank, it initializes boards, makes that
 * id current, then clears the legacy store.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.datasource.local.migration.board.BoardLegacyLocalDataSource
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.board.SetCurrentBoardInteractor
import com.quanelor.interactor.migration.BoardMigrationInteractor

class BoardMigrationInteractorImpl(
    private val boardLegacyLocalDataSource: BoardLegacyLocalDataSource,
    private val boardsInitializerInteractor: BoardsInitializerInteractor,
    private val setCurrentBoardInteractor: SetCurrentBoardInteractor,
) : BoardMigrationInteractor {

    override suspend fun execute() {
        boardLegacyLocalDataSource.getBoardId().let {
            // Blank or whitespace-only ids are skipped and left uncleared; clear runs last, so if
            // either call throws the id survives for a retry.
            if (it.isNotBlank()) {
                boardsInitializerInteractor.execute()
                setCurrentBoardInteractor.execute(it)
                boardLegacyLocalDataSource.clear()
            }
        }
    }
}
