/*
 * Describes a board record decoded from remote JSON with kotlinx.serialization, with nested
 * splash, support and forgot-password objects; @SerialName maps JSON keys such as "desc" or
 * "loginInst" onto these property names.
 */
package com.quanelor.datasource.remote.board.response.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks any key still decodes, taking that
 * property's default value.
 */
@Serializable
data class BoardRemoteEntity(
    val id: String = "",
    @SerialName("desc")
    val description: String = "",
    @SerialName("passwordType")
    val algoType: String = "",
    val url: String = "",
    val urlSSL: String = "",
    @SerialName("loginInst")
    val loginInstructionHtml: String = "",
    @SerialName("splash")
    val splashInfo: SplashRemoteEntity = SplashRemoteEntity(),
    val state: String = "",
    val country: String = "",
    val viewport: String = "64.2823274x-135,52.9399159x-73.5491361",
    @SerialName("support")
    val supportInfo: SupportRemoteEntity = SupportRemoteEntity(),
    val version: Long = 0,
    val termsVersion: String = "",
    val lowercase: Int = 0,
    val oAuthUrl: String = "",
    val oAuthRefreshUrl: String = "",
    @SerialName("forgotPwd")
    val forgotPasswordInfo: ForgotPasswordRemoteEntity = ForgotPasswordRemoteEntity(),
)
