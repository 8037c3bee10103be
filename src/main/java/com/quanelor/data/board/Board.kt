/*
 * Holds one board's settings as a serializable value whose constructor fields all have defaults,
 * so Board() is an empty board.
 */
package com.quanelor.data.board

import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

/**
 * isCentris is computed once from id at construction, so only id "1" gives true.
 */
@Serializable
data class Board(
    val id: String = "",
    val boardName: String = "",
    val encryptionAlgo: String = "",
    val boardServerHttp: String = "",
    val boardServerHttps: String = "",
    val loginInstruction: String = "",
    val forgotPasswordUrl: Url = Url(),
    val forgotPasswordButtonLabel: String = "",
    val splashScreenVersion: Float = 0f,
    val splashScreenUrl: Url = Url(),
    val province: String = "",
    val country: String = "",
    val viewPort: String = "",
    val supportEmail: String = "",
    val supportPhone: String = "",
    val serviceVersion: Long = 0L,
    val termsAndConditionsVersion: String = "",
    val lowerCasePassword: Boolean = false,
    val oauthUrl: Url = Url(),
    val oauthRefreshUrl: Url = Url()
) {
    // Serialized, but left out of copy, equals, hashCode and toString
    val isCentris: Boolean = id == "1"

    /**
     * Checks only id, so a board with other fields set but an id of " " still counts as empty.
     */
    fun isEmpty() = id.isBlank()
}
