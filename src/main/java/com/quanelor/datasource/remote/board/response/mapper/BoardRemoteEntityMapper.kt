package com.quanelor.datasource.remote.board.response.mapper

import com.quanelor.data.board.Board
import com.quanelor.data.common.Url
import com.quanelor.datasource.remote.board.response.data.BoardRemoteEntity

internal class BoardRemoteEntityMapper {

    fun toBoard(remoteEntity: BoardRemoteEntity): Board =
        with(remoteEntity) {
            // Only the forgot-password, splash and OAuth addresses are wrapped in Url. The url and
            // urlSSL fields pass through as they arrive.
            Board(
                id = id,
                description = description,
                algoType = algoType,
                url = url,
                urlSSL = urlSSL,
                loginInstructionHTML = loginInstructionHtml,
                forgotPasswordUrl = Url(forgotPasswordInfo.url),
                forgotPasswordLabel = forgotPasswordInfo.label,
                splashInfoVersion = splashInfo.version,
                splashInfoUrl = Url(splashInfo.url),
                state = state,
                country = country,
                viewportValue = viewport,
                supportEmail = supportInfo.email,
                supportPhone = supportInfo.phone,
                version = version,
                termsVersion = termsVersion,
                isLowercase = lowercase != 0,
                oAuthUrl = Url(oAuthUrl),
                oAuthRefreshTokenUrl = Url(oAuthRefreshUrl),
            )
        }

}
