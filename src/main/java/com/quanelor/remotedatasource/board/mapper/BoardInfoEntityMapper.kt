package com.quanelor.remotedatasource.board.mapper

import com.quanelor.data.board.Board
import com.quanelor.data.board.BoardInfo
import com.quanelor.remotedatasource.board.service.BoardsEntity

class BoardInfoEntityMapper {

    /**
     * Boards keep the order they had in the response, one Board per entity with no filtering or
     * de-duplication.
     */
    fun toBoardInfo(entity: BoardsEntity) : BoardInfo {
        val boards = mutableListOf<Board>().apply {
            for (boardEntity in entity.body.boards) {
                add(convertBoardEntity(boardEntity))
            }
        }

        return BoardInfo(
            boards = boards,
            otherHeading = entity.body.otherEntity.otherLabel,
            otherMessage = entity.body.otherEntity.otherMessage)
    }

    /**
     * Absent nested blocks become "" or 0f. A splash version of "2.5" gives 2.5f, while "" or
     * non-numeric text gives 0f. Only lowercase == 1 sets isLowercase, and a version of 0 becomes
     * "0".
     */
    private fun convertBoardEntity(boardEntity: BoardsEntity.BoardEntity) =
        Board(
            id = boardEntity.id,
            description = boardEntity.description,
            algoType = boardEntity.algoType,
            url = boardEntity.url,
            urlSSL = boardEntity.urlSSL,
            loginInstructionHtml = boardEntity.loginInstructionHtml,
            forgotPasswordUrl = boardEntity.forgotPasswordEntity?.url ?: "",
            forgotPasswordLabel = boardEntity.forgotPasswordEntity?.label ?: "",
            splashScreenVersion = boardEntity.splashEntity?.version?.toFloatOrNull() ?: 0f,
            splashScreenUrl = boardEntity.splashEntity?.url ?: "",
            state = boardEntity.state,
            country = boardEntity.country,
            viewport = boardEntity.viewport,
            supportEmail = boardEntity.supportEntity?.email ?: "",
            supportPhone = boardEntity.supportEntity?.phone ?: "",
            version = boardEntity.version.toString(),
            termsVersion = boardEntity.termsVersion,
            isLowercase = boardEntity.lowercase == 1,
            oAuthUrl = boardEntity.oAuthUrl,
            oAuthRefreshUrl = boardEntity.oAuthRefreshUrl
        )
}
