/*
 * Reads and writes boards in the SQLDelight board table. Every read loads all rows with selectAll
 * and then filters, de-duplicates and maps them in memory through BoardLocalEntityMapper, so each
 * read costs time in proportion to the table size.
 */
package com.quanelor.datasource.local.board

import com.quanelor.data.board.Board
import com.quanelor.datasource.local.db.AppDatabase

class BoardLocalDataSourceImpl(private val database: AppDatabase) : BoardLocalDataSource {
    /**
     * distinct keeps first-seen order and compares exactly, unlike the case-insensitive match in
     * getBoardsForProvince, so 'Ontario' and 'ontario' are both listed.
     */
    override fun getBoardProvinces(): List<String> =
        database.boardModelQueries.selectAll()
            .executeAsList()
            .map { it.province }
            .distinct()

    override fun getBoardsForProvince(province: String): List<Board> =
        database.boardModelQueries.selectAll()
            .executeAsList()
            .filter {
                // The match ignores case, so 'ontario' selects rows stored as 'Ontario'.
                it.province.equals(province, true)
            }
            .map { BoardLocalEntityMapper().toBoard(it) }
            .distinct()

    /**
     * If several rows share the id, the first row returned by selectAll wins. If none match,
     * default is returned, which is Board() when the caller omits it.
     */
    override fun getBoard(boardId: String, default: Board): Board =
        database.boardModelQueries.selectAll()
            .executeAsList()
            .filter {
                it.id == boardId
            }
            .map { BoardLocalEntityMapper().toBoard(it) }
            .firstOrNull()
            ?: default

    override fun getAllBoards(): List<Board> =
        database.boardModelQueries.selectAll()
            .executeAsList()
            .map { BoardLocalEntityMapper().toBoard(it) }


    /**
     * All inserts run in one transaction. The Float splash version is widened to Double and
     * lowerCasePassword is stored as 1L or 0L, conversions that BoardLocalEntityMapper reverses.
     */
    override fun insertAll(boards: List<Board>) {
        database.boardModelQueries.transaction {
            boards.forEach { board ->
                database.boardModelQueries.insert(
                    board.id,
                    board.boardName,
                    board.encryptionAlgo,
                    board.boardServerHttp,
                    board.boardServerHttps,
                    board.loginInstruction,
                    board.forgotPasswordUrl.value,
                    board.forgotPasswordButtonLabel,
                    board.splashScreenVersion.toDouble(),
                    board.splashScreenUrl.value,
                    board.province,
                    board.country,
                    board.viewPort,
                    board.supportEmail,
                    board.supportPhone,
                    board.serviceVersion,
                    board.termsAndConditionsVersion,
                    if(board.lowerCasePassword) 1L else 0L,
                    board.oauthUrl.value,
                    board.oauthRefreshUrl.value
                )
            }
        }
    }

    /**
     * Deletes every board row. The current board is kept separately in Settings by
     * CurrentBoardLocalDataSourceImpl, so it is not affected.
     */
    override fun clear() =
        database.boardModelQueries.deleteAll()
}
