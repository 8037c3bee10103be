/*
 * Maps a board table row into a Board by renaming snake_case columns to properties and undoing the
 * conversions that BoardLocalDataSourceImpl.insertAll applies on write.
 */
package com.quanelor.datasource.local.board

import com.quanelor.data.board.Board
import com.quanelor.data.common.Url
import com.quanelor.datasource.local.db.BoardModel

class BoardLocalEntityMapper {
    fun toBoard(localEntity: BoardModel) : Board {
        return with(localEntity) {
            // URL columns are wrapped back into Url, and splash_screen_version is narrowed from
            // Double to Float, so 2.0 becomes 2.0f. Only exactly 1L reads as a true
            // lowerCasePassword, and any other number reads as false.
            Board(
                id = id,
                boardName = board_name,
                encryptionAlgo = encryption_algo,
                boardServerHttp = board_server_http,
                boardServerHttps = board_server_https,
                loginInstruction = login_instruction,
                forgotPasswordUrl = Url(forgot_password_url),
                forgotPasswordButtonLabel = forgot_password_button_label,
                splashScreenVersion = splash_screen_version.toFloat(),
                splashScreenUrl = Url(splash_screen_url),
                province = province,
                country = country,
                viewPort = viewport,
                supportEmail = support_email,
                supportPhone = support_phone,
                serviceVersion = service_version,
                termsAndConditionsVersion = terms_and_conditions_version,
                lowerCasePassword = lower_case_password == 1L,
                oauthUrl = Url(oauth_url),
                oauthRefreshUrl = Url(oauth_refresh_url)
            )
        }

    }
}
