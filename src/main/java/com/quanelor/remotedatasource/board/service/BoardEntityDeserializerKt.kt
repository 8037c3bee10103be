/*
 * Builds BoardsEntity from the inner response object. Missing optional blocks become defaults: an
 * empty OtherEntity, an empty board list, or null splash, support and forgot-password entities.
 * Each scalar field falls back to the value given to parseString, parseLong or parseInt. The
 * "boards" key may hold an array or a single object, and both give a list.
 */
package com.quanelor.remotedatasource.board.service

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quanelor.remotedatasource.common.parseInt
import com.quanelor.remotedatasource.common.parseLong
import com.quanelor.remotedatasource.common.parseString

internal fun JsonObject.toBoardsEntity(): BoardsEntity {
    return BoardsEntity(
        body = BoardsEntity.Body(
            otherEntity = this.toBoardOtherEntity(),
            boards = this.toBoardList()
        )
    )
}

/**
 * The "other" block supplies the shared label ("desc") and message ("txt"). When the block is
 * absent, the constructor defaults are used.
 */
private fun JsonObject.toBoardOtherEntity(): BoardsEntity.OtherEntity {
    if (has("other").not()) {
        return BoardsEntity.OtherEntity()
    }

    // A present "other" key whose value is not an object makes asJsonObject throw.
    val element = get("other").asJsonObject
    // Result is unused
    element.has("desc")

    return BoardsEntity.OtherEntity(
        otherLabel = element.parseString("desc", ""),
        otherMessage = element.parseString("txt", "")
    )
}

private fun JsonObject.toBoardList(): List<BoardsEntity.BoardEntity> {
    if (has("boards").not()) {
        return emptyList()
    }

    val element = get("boards")

    // A single board object gives a one-element list, so callers always get a list.
    if (element.isJsonArray) {
        return element.asJsonArray.toBoardList()
    } else {
        return listOf(element.asJsonObject.toBoardEntity())
    }
}

/**
 * Any array element that is not an object makes asJsonObject throw. Elements are not skipped.
 */
private fun JsonArray.toBoardList(): List<BoardsEntity.BoardEntity> {
    return map { element ->
        val jsonObject = element.asJsonObject
        jsonObject.toBoardEntity()
    }
}

/**
 * Every scalar field has a fallback, so a board object with missing keys still parses. The
 * password algorithm comes from "passwordType", and a missing "lowercase" becomes 0.
 */
private fun JsonObject.toBoardEntity(): BoardsEntity.BoardEntity {
    return BoardsEntity.BoardEntity(
        id = this.parseString("id", ""),
        description = this.parseString("desc", ""),
        algoType = this.parseString("passwordType", ""),
        url = this.parseString("url", ""),
        urlSSL = this.parseString("urlSSL", ""),
        loginInstructionHtml = this.parseString("loginInst", ""),
        label = this.parseString("label", ""),
        splashEntity = this.toSplashEntity(),
        state = this.parseString("state", ""),
        country = this.parseString("country", ""),
        viewport = this.parseString("viewport", "64.2823274x-135,52.9399159x-73.5491361"),
        supportEntity = this.toSupportEntity(),
        version = this.parseLong("version", 0L),
        termsVersion = this.parseString("termsVersion", ""),
        lowercase = this.parseInt("lowercase", 0),
        oAuthUrl = this.parseString("oAuthUrl", ""),
        oAuthRefreshUrl = this.parseString("oAuthRefreshUrl", ""),
        forgotPasswordEntity = this.toForgotPasswordEntity()
    )
}

/**
 * Returns null when the block is absent. The mapper then turns that into an empty version and URL.
 */
private fun JsonObject.toSplashEntity(): BoardsEntity.SplashEntity? {
    if (has("splash").not()) {
        return null
    }

    val element = get("splash").asJsonObject

    return BoardsEntity.SplashEntity(
        version = element.parseString("version", ""),
        url = element.parseString("url", "")
    )
}

private fun JsonObject.toSupportEntity(): BoardsEntity.SupportEntity? {
    if (has("support").not()) {
        return null
    }

    val element = get("support").asJsonObject

    return BoardsEntity.SupportEntity(
        email = element.parseString("email", ""),
        phone = element.parseString("phone", "")
    )
}

private fun JsonObject.toForgotPasswordEntity(): BoardsEntity.ForgotPasswordEntity? {
    if (has("forgotPwd").not()) {
        return null
    }

    val element = get("forgotPwd").asJsonObject

    return BoardsEntity.ForgotPasswordEntity(
        url = element.parseString("url", ""),
        label = element.parseString("label", "")
    )
}
