/*
 * Turns a parsed boards response into the data-layer BoardInfo. Each board entity becomes one
 * Board, and the "other" label and message are copied as they are. URL strings are wrapped in Url,
 * even when an absent block left them empty.
 */
package com.quanelor.remotedatasource.board.mapper

import com.quanelor.data.board.Board
import com.quanelor.data.board.BoardInfo
import com.quanelor.data.common.Url
import com.quanelor.remotedatasource.board.service.BoardsEntity

class BoardInfoEntityMapper {

    fun toBoardInfo(entity: BoardsEntity) : BoardInfo {
        // Boards keep the order they had in the response, and an empty boards list gives a
        // BoardInfo with no boards.
        val boards = mutableListOf<Board>().apply {
            for (boardEntity in entity.body.boards) {
                add(convertBoardEntity(boardEntity))
            }
        }

        // otherEntity is read without a null check because the deserializer always builds one,
        // even when the "other" block is missing.
        return BoardInfo(
            boards = boards,
            otherLabel = entity.body.otherEntity.otherLabel,
            otherMessage = entity.body.otherEntity.otherMessage)
    }

    /**
     * Absent nested blocks become "" or 0f. A splash version of "2.5" gives 2.5f, while "" or
     * non-numeric text gives 0f. Only lowercase == 1 sets lowerCasePassword.
     */
    private fun convertBoardEntity(boardEntity: BoardsEntity.BoardEntity) =
        Board(
            id = boardEntity.id,
            boardName = boardEntity.description,
            encryptionAlgo = boardEntity.algoType,
            boardServerHttp = boardEntity.url,
            boardServerHttps = boardEntity.urlSSL,
            loginInstruction = boardEntity.loginInstructionHtml,
            forgotPasswordUrl = Url(boardEntity.forgotPasswordEntity?.url ?: ""),
            forgotPasswordButtonLabel = boardEntity.forgotPasswordEntity?.label ?: "",
            splashScreenVersion = boardEntity.splashEntity?.version?.toFloatOrNull() ?: 0f,
            splashScreenUrl = Url(boardEntity.splashEntity?.url ?: ""),
            province = boardEntity.state,
            country = boardEntity.country,
            viewPort = boardEntity.viewport,
            supportEmail = boardEntity.supportEntity?.email ?: "",
            supportPhone = boardEntity.supportEntity?.phone ?: "",
            serviceVersion = boardEntity.version,
            termsAndConditionsVersion = boardEntity.termsVersion,
            lowerCasePassword = boardEntity.lowercase == 1,
            oauthUrl = Url(boardEntity.oAuthUrl),
            oauthRefreshUrl = Url(boardEntity.oAuthRefreshUrl)
        )
}
