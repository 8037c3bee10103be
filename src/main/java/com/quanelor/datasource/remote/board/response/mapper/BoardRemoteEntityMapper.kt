/*
 * Flattens a decoded board response into the domain Board by renaming fields, lifting nested
 * objects up and wrapping link strings in Url.
 */
package com.quanelor.datasource.remote.board.response.mapper

import com.quanelor.data.board.Board
import com.quanelor.data.common.Url
import com.quanelor.datasource.remote.board.response.data.BoardRemoteEntity

internal class BoardRemoteEntityMapper {

    /**
     * The nested forgot-password, splash and support objects each split into two flat Board
     * fields. Plain renames also happen here: description becomes boardName, state becomes
     * province and algoType becomes encryptionAlgo.
     */
    fun toBoard(remoteEntity: BoardRemoteEntity): Board =
        with(remoteEntity) {
            Board(
                id = id,
                boardName = description,
                encryptionAlgo = algoType,
                boardServerHttp = url,
                boardServerHttps = urlSSL,
                loginInstruction = loginInstructionHtml,
                forgotPasswordUrl = Url(forgotPasswordInfo.url),
                forgotPasswordButtonLabel = forgotPasswordInfo.label,
                splashScreenVersion = splashInfo.version,
                splashScreenUrl = Url(splashInfo.url),
                province = state,
                country = country,
                viewPort = viewport,
                supportEmail = supportInfo.email,
                supportPhone = supportInfo.phone,
                serviceVersion = version,
                termsAndConditionsVersion = termsVersion,
                lowerCasePassword = lowercase != 0,
                oauthUrl = Url(oAuthUrl),
                oauthRefreshUrl = Url(oAuthRefreshUrl),
            )
        }

}
