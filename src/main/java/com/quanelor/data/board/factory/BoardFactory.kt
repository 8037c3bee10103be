/*
 * Builds Board objects whose text fields are predictable strings derived from an id, so any value
 * can be traced back to the board it came from. The list builder calls the single-board builder
 * four times, varying only id, province and encryption value.
 */
package com.quanelor.data.board.factory

import com.quanelor.data.board.Board
import com.quanelor.data.common.Url

class BoardFactory {

    /**
     * Most text fields become a name plus the id, e.g. id "7" gives boardName "board_name_7", and
     * a blank or whitespace-only province falls back to "province_7". Splash and service versions
     * are the same fixed numbers for every id, and the oauth url keeps a literal "$intent" because
     * its first dollar is escaped.
     */
    fun createDummyBoard(
        id: String,
        province: String = "",
        encryptionAlgo: String = "encryption_algo_$id",
        lowerCasePassword: Boolean = true,
        terms_and_conditions_version: String = "terms_and_conditions_version_$id",
    ) = Board(
        id = id,
        boardName = "board_name_$id",
        encryptionAlgo = encryptionAlgo,
        boardServerHttp = "board_server_http_$id",
        boardServerHttps = "board_server_https_$id",
        loginInstruction = "login_instruction_$id",
        forgotPasswordUrl = Url("forgot_password_url_$id"),
        forgotPasswordButtonLabel = "forgot_password_button_label_$id",
        splashScreenVersion = 1.5f,
        splashScreenUrl = Url("splash_screen_url_$id"),
        province = province.ifBlank { "province_$id" },
        country = "country_$id",
        viewPort = "view_port_$id",
        supportEmail = "support_email_$id",
        supportPhone = "support_phone_$id",
        serviceVersion = 202112021234,
        termsAndConditionsVersion = terms_and_conditions_version,
        lowerCasePassword = lowerCasePassword,
        oauthUrl = Url("auth_url_\$intent_$id"),
        oauthRefreshUrl = Url("oauth_refresh_url_$id")
    )

    /**
     * Ids 3 and 4 keep the default encryption value, e.g. "encryption_algo_3", and boards 2 and 3
     * share the same province.
     */
    fun createDummyListOfBoard() = listOf(
        createDummyBoard(
            id = "1",
            province = "Québec",
            encryptionAlgo = "oauth"
        ),
        createDummyBoard(
            id = "2",
            province = "Ontario",
            encryptionAlgo = "pt"
        ),
        createDummyBoard(
            id = "3",
            province = "Ontario"
        ),
        createDummyBoard(
            id = "4",
            province = "Manitoba"
        )
    )
}
