/*
 * Describes the JSON for a boards listing so Gson can map it into Kotlin objects. A root object
 * wraps a body that holds a list of boards and one "other" entry. Each board may carry optional
 * splash, support and forgot-password sub-objects. Property names often differ from the JSON keys,
 * so the SerializedName annotations decide which field is read.
 */
package com.quanelor.remotedatasource.board.service

import com.google.gson.annotations.SerializedName

/**
 * The response's single top-level key "getBoardsResponse" maps to body, the only property here
 * with no default.
 */
data class BoardsEntity(
    @SerializedName("getBoardsResponse")
    val body: Body,
) {
    data class Body(
        @SerializedName("boards")
        val boards: List<BoardEntity> = emptyList(),

        @SerializedName("other")
        val otherEntity: OtherEntity = OtherEntity(),
    )

    data class OtherEntity(
        @SerializedName("desc")
        val otherLabel: String = "",
        @SerializedName("txt")
        val otherMessage: String = ""
    )

    /**
     * Most strings default to empty and viewport is the one string with a non-empty default. The
     * splash, support and forgot-password objects default to null, so callers must check those
     * three before use.
     */
    data class BoardEntity(
        @SerializedName("id")
        val id: String = "",

        @SerializedName("desc")
        val description: String = "",

        @SerializedName("passwordType")
        val algoType: String = "",

        @SerializedName("url")
        val url: String = "",

        @SerializedName("urlSSL")
        val urlSSL: String = "",

        @SerializedName("loginInst")
        val loginInstructionHtml: String = "",

        @SerializedName("label")
        val label: String = "",

        @SerializedName("splash")
        val splashEntity: SplashEntity? = null,

        @SerializedName("state")
        val state: String = "",

        @SerializedName("country")
        val country: String = "",

        @SerializedName("viewport")
        val viewport: String = "64.2823274x-135,52.9399159x-73.5491361",

        @SerializedName("support")
        val supportEntity: SupportEntity? = null,

        @SerializedName("version")
        val version: Long = 0,

        @SerializedName("termsVersion")
        val termsVersion: String = "",

        @SerializedName("lowercase")
        val lowercase: Int = 0,

        @SerializedName("oAuthUrl")
        val oAuthUrl: String = "",

        @SerializedName("oAuthRefreshUrl")
        val oAuthRefreshUrl: String = "",

        @SerializedName("forgotPwd")
        val forgotPasswordEntity: ForgotPasswordEntity? = null,
    )

    /**
     * Here version is a String, whereas the board's own version is a Long.
     */
    data class SplashEntity(
        @SerializedName("version")
        val version: String = "",
        @SerializedName("url")
        val url: String = ""
    )

    data class SupportEntity(
        @SerializedName("email")
        val email: String = "",
        @SerializedName("phone")
        val phone: String = ""
    )

    data class ForgotPasswordEntity(
        @SerializedName("url")
        val url: String = "",
        @SerializedName("label")
        val label: String = ""
    )
}
